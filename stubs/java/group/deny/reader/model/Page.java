// Stand-in for the reader library's page model (not served by any registry): the pages a chapter is
// laid out into. Written from the members the app calls.
package group.deny.reader.model;

import java.util.List;

public abstract class Page {

    /** A page of chapter text: its lines, each a run of characters from the chapter's content. */
    public static final class TextPage extends Page {
        /** The character offset of the page's first line in the chapter's content. */
        public final int offset;
        public final List<Line> lines;

        public TextPage(int offset, List<Line> lines) {
            this.offset = offset;
            this.lines = lines;
        }
    }

    /** The book's cover, shown before the first chapter's text. */
    public static final class CoverPage extends Page {
    }

    /** A chapter that is not unlocked: its title and the lock, no text. */
    public static final class LockedPage extends Page {
    }

    public static final class Line {
        /** The character offset of the line's first character in the chapter's content. */
        public final int start;
        public final List<Segment> segments;

        public Line(int start, List<Segment> segments) {
            this.start = start;
            this.segments = segments;
        }
    }

    public static final class Segment {
        public final int length;

        public Segment(int length) {
            this.length = length;
        }
    }
}
