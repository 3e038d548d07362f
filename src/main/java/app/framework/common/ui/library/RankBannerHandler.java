/*
 * Implements two unrelated callbacks over the same two untyped fields. As a banner click listener,
 * first is the library fragment and second is the banner list. As a Flowable source, first is an
 * Integer and second is the ranking repository. Each callback casts the fields, so an instance
 * must be built with the pair that matches how it will be used.
 */
package app.framework.common.ui.library;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.RankDataRepository;

import java.io.IOException;

import model.RankBannerList;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import elritix.io.component.widget.BannerView;

public final class RankBannerHandler implements BannerView.OnItemClickListener, FlowableOnSubscribe {

    public final Object first;
    public final Object second;

    @Override
    public final void onItemClick(int position) {
        LibraryFragment fragment = (LibraryFragment) this.first;
        RankBannerList bannerList = (RankBannerList) this.second;
        int initialIndex = LibraryFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(bannerList, "$it");
        // position indexes the banner list directly. The report sends the book id, the position
        // and the author name as strings, along with the class name.
        fragment.getSensorsViewModel().reportBannerClick("2", String.valueOf(bannerList.banners.get(position).bookId), String.valueOf(position), true, bannerList.banners.get(position).className, String.valueOf(bannerList.banners.get(position).authorName));
    }

    public RankBannerHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) throws IOException {
        RankDataRepository.emitRankingTabs((Integer) this.first, (RankDataRepository) this.second, emitter);
    }
}
