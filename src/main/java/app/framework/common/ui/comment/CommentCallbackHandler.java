/*
 * Adapts one stored object to several callback interfaces: the constructor keeps it in target, and
 * each callback casts target to the one type that callback expects before acting on it. An
 * instance therefore works only through the interface matching the object it was built with; any
 * other callback fails its cast with a ClassCastException. The handlers map a ranking load error
 * into an error Resource, forward three values to a Kotlin function, handle reward and feedback
 * list selections, switch the download toolbar's edit mode, load client metrics and set an image's
 * selected state.
 */
package app.framework.common.ui.comment;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import app.framework.common.ErrorCodesKt;

import app.framework.common.ui.bookdetail.FolderTextView;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment;
import app.framework.common.ui.feedback.submit.SubmitFeedBackLableAdapter;
import app.framework.common.ui.gift.reward.RewardFragment;
import app.framework.common.ui.ranking.RankingViewModel;

import app.model.BookExtension;
import app.model.RewardItem;

import app.ui.binding.ReaderBinding;
import app.ui.binding.ToolbarBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.reader.BookPageView2;

import util.ToastUtil;

import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import prefs.GlobalPrefs;

import resource.Resource;
import resource.ResourceState;

import androidx.viewbinding.ViewBinding;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

// 这是一个通用的回调处理类，用于处理 Java 中的回调逻辑
public final class CommentCallbackHandler implements 
        FolderTextView.OnFolderToggleListener,  // 文本折叠/展开的回调
        Toolbar.OnMenuItemClickListener,  // Toolbar 菜单项点击的回调
        com.chad.library.adapter.base.listener.OnItemClickListener,  // RecyclerView Item 点击的回调
        com.chad.library.adapter.base.listener.OnItemChildClickListener,  // RecyclerView Item 子控件点击的回调
        Function,  // Function 接口，通常用于表示一个函数操作
        Function3,  // Mapper 接口，接收三个参数的函数
        BookPageView2.SelectableItem,  // BookPageView2 的回调
        SynchronizationGuard.CriticalSection {

    // 这里使用 Object 类型表示通用目标对象
    public final Object target;

    // 实现 apply 方法（来自 Function 接口）
    @Override
    public final Object apply(Object obj) {
        // 强制转换目标对象为 RankingViewModel
        RankingViewModel rankingViewModel = (RankingViewModel) this.target;
        // 强制转换参数对象为 Throwable 类型
        Throwable throwable = (Throwable) obj;

        // 检查目标对象和传入的参数是否为空
        Intrinsics.checkNotNullParameter(rankingViewModel, "this$0");
        // Both checks run before the page is touched, so a null view model or null error throws
        // and leaves the page count unchanged.
        Intrinsics.checkNotNullParameter(throwable, "it");

        // 如果当前页数大于1，则将页数减1
        if (rankingViewModel.page > 1) {
            // The decrement never takes the page below 1: a page of 3 becomes 2, while a page of 1
            // is left as it is.
            rankingViewModel.page--;
        }

        // 将异常转换为标准化错误，并获取错误码与错误描述
        int errorCode = GlobalPrefs.parseError(throwable).getCode();
        // Code and text are taken from the same throwable by two separate helpers, then packed
        // into an ErrorInfo inside a Resource, so the failure is handed back as an ordinary return
        // value instead of being rethrown.
        String errorMessage = ErrorCodesKt.getDesc(throwable);

        // 返回封装后的错误信息
        return new Resource<>(new ResourceState.ErrorInfo(errorCode, errorMessage));
    }

    // 实现 invokeWithThreeArgs 方法（用于带有三个参数的回调）
    @Override
    public final Object apply(Object arg1, Object arg2, Object arg3) {
        // 强制类型转换目标对象为 ThreeArgCallback 接口
        kotlin.jvm.functions.Function3 threeArgCallback = (kotlin.jvm.functions.Function3) this.target;

        // 检查目标对象是否为空
        Intrinsics.checkNotNullParameter(threeArgCallback, "$tmp0");

        // 执行目标对象的回调方法，并返回结果
        return (BookExtension) threeArgCallback.invoke(arg1, arg2, arg3);
    }

    // 实现 onItemChildClick 方法（用于处理 RecyclerView 中子控件的点击回调）
    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int itemPosition) {
        // 强制转换目标对象为 RewardFragment
        RewardFragment rewardFragment = (RewardFragment) this.target;

        // 检查目标对象是否为空
        Intrinsics.checkNotNullParameter(rewardFragment, "this$0");
        
        int i = RewardFragment.CLASS_INIT;

        // 设置点击位置
        rewardFragment.selectedPosition = itemPosition;

        // 设置当前适配器的位置为点击项的位置
        rewardFragment.getRewardAdapter().selectedPosition = itemPosition;
        // Setting selectedPosition alone changes no row on screen; the full data-set notification
        // rebinds every row, so the newly chosen item and the one selected before are both
        // redrawn.
        rewardFragment.getRewardAdapter().notifyDataSetChanged();  // 通知适配器数据集更新

        // 获取当前项的值
        int value = ((RewardItem) rewardFragment.getRewardItems().get(itemPosition)).value;
        // The lookup uses the clicked position directly and throws if it is outside the reward
        // items. The comparison is inclusive: a balance of 100 against a value of 100 takes the
        // send branch, while 99 takes the low-balance branch.
        if (rewardFragment.balance >= value) {
            // 余额足够，设置按钮文本为发送礼物，并启用按钮
            ViewBinding binding = rewardFragment.binding;
            // The binding is read and null-checked again before each button call; every check
            // throws if the fragment's binding is null when the click arrives.
            Intrinsics.checkNotNull(binding);
            ((ReaderBinding) binding).commitButton.setText(rewardFragment.requireContext().getString(R.string.send_gift_dia));
            ViewBinding binding2 = rewardFragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((ReaderBinding) binding2).commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg);
            // Both branches use the same background and both end with the button enabled, so a low
            // balance changes only the label and adds a toast.
            ViewBinding binding3 = rewardFragment.binding;
            Intrinsics.checkNotNull(binding3);
            ((ReaderBinding) binding3).commitButton.setEnabled(true);
        } else {
            // 余额不足，设置按钮文本为获取金币，按钮保持可用
            ViewBinding binding = rewardFragment.binding;
            Intrinsics.checkNotNull(binding);
            ((ReaderBinding) binding).commitButton.setText(rewardFragment.requireContext().getString(R.string.get_coins_dia));
            ViewBinding binding2 = rewardFragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((ReaderBinding) binding2).commitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg);
            // 显示提示，表示余额不足
            ToastUtil.show(rewardFragment.requireContext(), rewardFragment.getString(R.string.insufficient_balance));
            ViewBinding binding3 = rewardFragment.binding;
            Intrinsics.checkNotNull(binding3);
            ((ReaderBinding) binding3).commitButton.setEnabled(true);
        }
    }

    // 实现 onItemClick 方法（用于处理 RecyclerView 中 Item 点击回调）
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int itemPosition) {
        // 强制转换目标对象为 SubmitFeedBackFragment
        SubmitFeedBackFragment feedBackFragment = (SubmitFeedBackFragment) this.target;

        // 检查目标对象是否为空
        Intrinsics.checkNotNullParameter(feedBackFragment, "this$0");

        SubmitFeedBackFragment.Companion companion = SubmitFeedBackFragment.Companion;

        // 获取标签适配器并设置点击的位置，更新数据
        SubmitFeedBackLableAdapter feedBackLabelAdapter = feedBackFragment.getViewLabelAdapter();
        // The selection is stored on the label adapter itself, and the full notification that
        // follows rebinds the rows so the old and new choices are both redrawn.
        feedBackLabelAdapter.selectedPosition = itemPosition;
        // After the redraw the feed type is set one above the position, so the first label
        // (position 0) gives type 1 and the fourth gives type 4.
        feedBackLabelAdapter.notifyDataSetChanged();

        // 设置反馈类型为当前选择的类型
        feedBackFragment.feedType = itemPosition + 1;
    }

    // 实现 onMenuItemClick 方法（用于处理 Toolbar 菜单项点击回调）
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // 强制转换目标对象为 ChapterDownloadManageFragment
        ChapterDownloadManageFragment downloadManageFragment = (ChapterDownloadManageFragment) this.target;
        ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.Companion;

        // 检查目标对象是否为空
        Intrinsics.checkNotNullParameter(downloadManageFragment, "this$0");

        // 设置布尔值返回结果
        boolean result = false;

        // 列表为空时只记录点击事件
        if (downloadManageFragment.getSelectAdapter().getData().size() == 0) {
            // 通过 AutoTrack 来追踪菜单项点击事件
            SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
        } else if (menuItem.getItemId() == R.id.download_manager_edit) {
            // 如果点击的是编辑按钮，进入编辑模式
            ViewBinding binding = downloadManageFragment.getBinding();
            // Menu items are addressed by index, not id: editing hides item 0 and shows item 1,
            // and cancel does the reverse, so the menu must keep that order. The empty-list check
            // above runs first, so with no downloads neither id changes the menu or edit mode.
            Intrinsics.checkNotNull(binding);
            ((ToolbarBinding) binding).toolbar.getMenu().getItem(0).setVisible(false);
            ViewBinding binding2 = downloadManageFragment.getBinding();
            Intrinsics.checkNotNull(binding2);
            ((ToolbarBinding) binding2).toolbar.getMenu().getItem(1).setVisible(true);
            downloadManageFragment.setEditMode(true);

            // 通过 AutoTrack 来追踪菜单项点击事件
            SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
            result = true;
        } else {
            // 如果点击的是取消按钮，退出编辑模式
            if (menuItem.getItemId() == R.id.download_manager_cancel) {
                // Cancel is matched only inside the else branch, so it is reached only when the
                // list is not empty and the id is not the edit id; any other id is just tracked.
                ViewBinding binding = downloadManageFragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((ToolbarBinding) binding).toolbar.getMenu().getItem(1).setVisible(false);
                ViewBinding binding2 = downloadManageFragment.getBinding();
                Intrinsics.checkNotNull(binding2);
                ((ToolbarBinding) binding2).toolbar.getMenu().getItem(0).setVisible(true);
                downloadManageFragment.setEditMode(false);
            }
            // 通过 AutoTrack 来追踪菜单项点击事件
            SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
        }

        // Only the edit path returns true; an empty list, the cancel item and any other item all
        // return false, although every path records the click with the analytics helper.
        return result;
    }

    // 构造函数，接受一个任意对象并将其赋值给 target
    public CommentCallbackHandler(Object obj) {
        // Nothing is checked or converted here; the object is kept as given and cast only when one
        // of the callbacks fires.
        this.target = obj;
    }

    // 实现接口中的 getData2 方法
    @Override
    public final Object execute() {
        // 从 target 对象中读取数据
        return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
    }

    // 实现接口中的 setSelectedState 方法
    @Override
    public final void setSelectedState(boolean selected) {
        // 使用 target 对象调用 setSelected 方法，通常用于设置一个 UI 或状态的选中状态
        ((ImageView) this.target).setSelected(selected);
    }

    // FolderTextView's fold listener names the same arrow state setArrowSelected
    @Override
    public final void setArrowSelected(boolean selected) {
        // Both selection interfaces end in the same ImageView call, so a fold toggle and a
        // selectable-item call set one shared selected state on the target image.
        setSelectedState(selected);
    }
}
