package theme

import app.framework.common.ui.reader.ReaderTheme

/** A page theme of the reader's own colours, beside the five given ones and the night theme. */
open class CustomTheme(id: String) : ReaderTheme(id)
