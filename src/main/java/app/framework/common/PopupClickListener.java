/*
 * Click handler shared by two popups and chosen by the type code. Type 0 handles an action dialog
 * button: exit-style types either trigger a back press or finish the activity, depending on
 * whether the page is listed in ActionDialogConstants.backPressPages. Any other type drives the
 * ranking filter popup: it walks the popup's rows, makes the tapped row the selection, updates the
 * ranking title and requests fresh data, recolours every row, and dismisses the popup. Both
 * branches report the click to the analytics helper last.
 */
package app.framework.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;
import androidx.fragment.app.Fragment;

import app.framework.common.ui.ranking.RankingController;
import app.framework.common.ui.ranking.RankingFragment;
import app.framework.common.view.actiondialog.ActionDialogConstants;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.elritix.domain.model.RankingSelect;
import com.elritix.domain.model.RankingTab;

import group.deny.highlight.HighlightPopup;
import app.model.RankingTitle;

import java.util.Iterator;
import java.util.List;

public final class PopupClickListener implements View.OnClickListener {

    /**
     * 0 selects the action dialog branch; any other value selects the ranking popup branch, which
     * expects a LinearLayout, a list and a RankingFragment in its slots.
     */
    public final int type;

    public final Object first;
    public final Object second;

    /**
     * An ActionDialogDelegateFragment for type 0 and a RankingFragment otherwise; the cast happens
     * on each click.
     */
    public final Fragment fragment;

    public PopupClickListener(Object first, Object second, Fragment fragment, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                String type = (String) this.first;
                String page = (String) this.second;
                ActionDialogDelegateFragment act = (ActionDialogDelegateFragment) this.fragment;
                Intrinsics.checkNotNullParameter(type, "$type");
                Intrinsics.checkNotNullParameter(page, "$page");
                Intrinsics.checkNotNullParameter(act, "this$0");
                // Only the three exit types do anything. "enter", "exit_from_unlock" and any
                // unlisted value close nothing, but the click is still tracked.
                switch (type) {
                    case "exit":
                    case "exit_from_free":
                    case "exit_from_vip":
                        ActionDialogConstants adc = ActionDialogConstants.INSTANCE;
                        // Pages listed for back press go through onBackPressed, so normal back
                        // handling applies; every other page finishes the activity directly.
                        if (kotlin.collections.CollectionsKt.contains(ActionDialogConstants.backPressPages, page)) {
                            act.requireActivity().onBackPressed();
                            break;
                        } else {
                            act.requireActivity().finish();
                            break;
                        }
                    case "enter":
                    case "exit_from_unlock":
                        break;
                }
                break;
            default:
                LinearLayout linearLayout = (LinearLayout) this.first;
                List rankSelects = (List) this.second;
                RankingFragment f = (RankingFragment) this.fragment;

                Intrinsics.checkNotNullParameter(rankSelects, "$list");
                Intrinsics.checkNotNullParameter(f, "this$0");
                Intrinsics.checkNotNullExpressionValue(linearLayout, "popListView");
                // _i counts children from 0 and i holds the next index; a negative _i means the
                // counter has overflowed, and that throws.
                Iterator<View> iterator = ViewGroupKt.getChildren(linearLayout).iterator();
                int _i = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int i = _i + 1;
                    if (_i < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Every child must be a TextView, or this cast throws.
                    TextView textView = (TextView) ((android.view.View) next);

                    boolean equals = Intrinsics.areEqual(v, textView);
                    // A row becomes the selection only if the list has an entry at its index. With
                    // three rows and a two-entry list, tapping the third row still recolours the
                    // rows but changes no selection.
                    if (equals && _i < rankSelects.size()) {
                        f.selectPosition = _i;
                        RankingController rankingController = f.mController;
                        if (rankingController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mController");
                            throw null;
                        }
                        List mTypeList = f.rankingTabs().getData();
                        // The main title comes from the tab at tabPosition, which must be a valid
                        // index into the tab data.
                        String title = ((RankingTab) mTypeList.get(f.tabPosition)).getRankTypeTitle();
                        String title2 = "";
                        // With one entry the subtitle stays empty; with more than one, it is the
                        // rank title at the new selectPosition.
                        if (rankSelects.size() > 1)
                            title2 = ((RankingSelect) rankSelects.get(f.selectPosition)).getRankTitle();
                        rankingController.setRightTitleView(new RankingTitle(title, title2, false));
                        // Requests rankings with argument 1 after the title has been updated.
                        f.requestRanking(1);
                    }
                    boolean equals2 = Intrinsics.areEqual(v, textView);
                    // The tapped row gets the selected colour and every other row gets the
                    // unselected one, so at most one row looks selected after a tap.
                    int colorSelect = f.getSelectColor(equals2);
                    textView.setTextColor(colorSelect);
                    HighlightPopup highlightPopup = f.mPopWindow;
                    if (highlightPopup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPopWindow");
                        throw null;
                    }
                    // Because dismiss is called inside the loop, the popup closes on any tap once
                    // it has at least one row, even when no selection changes.
                    highlightPopup.dismiss();

                    _i = i;
                }
                break;
        }

        // Tracking runs after either branch, including type 0 when no exit action applies.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
