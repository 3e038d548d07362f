/*
 * Handles two unrelated clicks chosen by kind. Kind 0 treats owner as the reader fragment and
 * extra as a Prompt. It builds a tooltip layer anchored to the limit-time chronometer, stores it
 * on the fragment and shows it. To show it, the code finds or creates the POPUP level container
 * inside the decor view and adds the inflated tooltip there. Any other kind treats owner as a
 * welfare sign item and extra as the check-in item, and calls the check-in callback unless the
 * item is already signed. Every return path reports the click to Sensors tracking.
 */
package app.framework.common.ui.reader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.framework.common.ui.rewards.epoxy.MissionCheckInItem;
import app.framework.common.widgets.LimitChronometer;

import app.ui.binding.ReaderFragmentBinding;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Objects;

import app.model.Prompt;
import app.model.WelfareSignItem;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.DecorLayer;
import per.goweii.anylayer.DialogLayer;

import androidx.viewbinding.ViewBinding;

// 阅读器弹窗点击监听器
public final class ReaderPopupClickListener implements View.OnClickListener {

    /**
     * Each branch casts owner and extra to its own types, so wrong types throw ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ReaderPopupClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ReaderFragment this$0 = (ReaderFragment) this.owner;
                Prompt bookFreeInfo = (Prompt) this.extra;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(bookFreeInfo, "$bookFreeInfo");
                String prompt = bookFreeInfo.getPrompt();
                ViewBinding binding = this$0.getBinding();
                Intrinsics.checkNotNull(binding);
                LimitChronometer limitChronometer = ((ReaderFragmentBinding) binding).limitTime;
                // The tooltip is anchored to limitChronometer. The values set next are VERTICAL,
                // ALIGN_RIGHT and BELOW, the layout_reader_popup_limit_tooltip layout, and the
                // ALPHA animation style.
                per.goweii.anylayer.e_2 tooltipLayer = new per.goweii.anylayer.e_2(limitChronometer);
                Align.Direction direction = Align.Direction.VERTICAL;
                Align.Horizontal horizontal = Align.Horizontal.ALIGN_RIGHT;
                Align.Vertical vertical = Align.Vertical.BELOW;
                tooltipLayer.m().h = direction;
                tooltipLayer.m().i = horizontal;
                tooltipLayer.m().j = vertical;
                per.goweii.anylayer.e_2.e_3 config = tooltipLayer.m();
                // index is later reused as the search position over the layer's children, so it
                // must start at 0.
                int index = 0;
                config.g = false;
                tooltipLayer.m().b = R.layout.layout_reader_popup_limit_tooltip;
                DialogLayer.AnimStyle style = DialogLayer.AnimStyle.ALPHA;
                tooltipLayer.m().a = style;
                // The prompt text from the Prompt goes into a PromptTextCallback, which is
                // appended to the layer's listener list.
                PromptTextCallback promptTextCallback = new PromptTextCallback(prompt);
                per.goweii.anylayer.d_2.c_2 listeners = tooltipLayer.p;
                // The list is created with capacity 1 only the first time, so callbacks added
                // earlier are kept.
                if (listeners.a == null) {
                    listeners.a = new ArrayList<>(1);
                }
                listeners.a.add(promptTextCallback);
                // The layer is stored on the fragment before the show step, so the fragment holds
                // it even when the check below skips showing.
                this$0.popupLayer = tooltipLayer;
                // 显示弹层：挂到装饰视图中 POPUP 层级的容器下
                if (!tooltipLayer.n.b()) {
                    tooltipLayer.s = true;
                    per.goweii.anylayer.d_2.e_2 viewHolder = tooltipLayer.o;
                    DecorLayer.LayerLayout layerLayout = tooltipLayer.j();
                    // If there is no layer container yet, a new LayerLayout is made. Its width and
                    // height are -1, which is MATCH_PARENT, so it fills the decor view. It is
                    // added at index getChildCount(), which makes it the last and topmost child.
                    if (layerLayout == null) {
                        FrameLayout decorView = tooltipLayer.e().c;
                        layerLayout = new DecorLayer.LayerLayout(decorView.getContext());
                        layerLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        decorView.addView(layerLayout, decorView.getChildCount());
                    }
                    // The children are searched in order for a LevelLayout at POPUP level, which
                    // is reused if found. On reaching a LevelLayout with a lower level value than
                    // POPUP, index steps back one so the new layout is placed just before that
                    // child. If no child matches, index becomes the last position checked.
                    // Example: with child levels 5 and 3 and POPUP at 4, the search stops at 1,
                    // index steps back to 0, and the new layout is inserted at 1, ahead of the
                    // child with level 3.
                    int childCount = layerLayout.getChildCount();
                    int lastIndex = -1;
                    DecorLayer.LevelLayout levelLayout;
                    while (true) {
                        levelLayout = null;
                        if (index >= childCount) {
                            index = lastIndex;
                            break;
                        }
                        View childAt = layerLayout.getChildAt(index);
                        if (childAt instanceof DecorLayer.LevelLayout) {
                            DecorLayer.LevelLayout candidate = (DecorLayer.LevelLayout) childAt;
                            DecorLayer.Level level = DecorLayer.Level.POPUP;
                            if (level == candidate.getLevel()) {
                                levelLayout = candidate;
                                break;
                            }
                            if (level.level() > candidate.getLevel().level()) {
                                index--;
                                break;
                            }
                        }
                        lastIndex = index;
                        index++;
                    }
                    // Inserting at index + 1 keeps the children ordered by level. For an empty
                    // container, index is -1 and the layout is added at 0.
                    if (levelLayout == null) {
                        levelLayout = new DecorLayer.LevelLayout(layerLayout.getContext(), DecorLayer.Level.POPUP);
                        levelLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        layerLayout.addView(levelLayout, index + 1);
                    }
                    tooltipLayer.e().a = levelLayout;
                    viewHolder.a = levelLayout;
                    per.goweii.anylayer.d_2.e_2 holder = tooltipLayer.o;
                    holder.b(tooltipLayer.s(LayoutInflater.from(((DecorLayer.c_2) holder).c().getContext()),
                            ((DecorLayer.c_2) tooltipLayer.o).c()));
                    tooltipLayer.n.a = ((DecorLayer.c_2) tooltipLayer.o).c();
                    tooltipLayer.n.b = tooltipLayer.o.a();
                    per.goweii.anylayer.g_2 layerManager = tooltipLayer.n;
                    // A null q throws NullPointerException here, before anything is attached.
                    Objects.requireNonNull(tooltipLayer.q);
                    layerManager.h = tooltipLayer;
                    per.goweii.anylayer.g_2 manager = tooltipLayer.n;
                    // Both the parent and the child are checked before use, so a missing one fails
                    // here with a message rather than deep inside addView.
                    Objects.requireNonNull(manager.a, "\u5fc5\u987b\u8bbe\u7f6eparent");
                    Objects.requireNonNull(manager.b, "\u5fc5\u987b\u8bbe\u7f6echild");
                    ViewGroup parent = (ViewGroup) manager.b.getParent();
                    // A view can have only one parent, and addView throws IllegalStateException if
                    // it already has one. So a child held by a different parent is detached first,
                    // and a child already in this container is left where it is.
                    if (parent != null && parent != manager.a) {
                        parent.removeView(manager.b);
                    }
                    if (!manager.b()) {
                        // This block always runs on this path, because the layer was just assigned
                        // above. The child is made focusable and takes focus, since an
                        // OnKeyListener only receives keys on the focused view. Then the
                        // focus-change and key listeners are attached.
                        if (manager.h != null) {
                            manager.b.setFocusable(true);
                            manager.b.setFocusableInTouchMode(true);
                            manager.b.requestFocus();
                            View focusView = manager.e = manager.b;
                            manager.d = manager.new a_2();
                            focusView.getViewTreeObserver().addOnGlobalFocusChangeListener(manager.d);
                            per.goweii.anylayer.g_2.b_2 keyListener = manager.c = manager.new b_2();
                            manager.e.setOnKeyListener(keyListener);
                        }
                        // The pre-draw listener is registered before addView, so it is in place
                        // for the first draw after the view is attached.
                        manager.b.getViewTreeObserver().addOnPreDrawListener(manager.new c_2());
                        manager.a.addView(manager.b);
                        per.goweii.anylayer.g_2.e_2 attachListener = manager.f;
                        // The attach callback, if one is set, is called only after the child has
                        // been added.
                        if (attachListener != null) {
                            attachListener.b();
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                WelfareSignItem item = (WelfareSignItem) this.owner;
                MissionCheckInItem this$02 = (MissionCheckInItem) this.extra;
                int i = 0;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A status of "signed" ends the click without calling onCheckIn. Any other status,
                // including null, continues.
                if (Intrinsics.areEqual(item.getStatus(), "signed")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Function0 booleanCallback = this$02.getOnCheckIn();
                // onCheckIn is optional. When it is unset, the click is only tracked.
                if (booleanCallback != null) {
                    booleanCallback.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
