/*
 * Adapts several UI and storage callbacks to one class: each callback casts owner to the type it
 * expects and, where two branches exist, kind picks which one runs. Search filter chips forward
 * clicks, grid clicks page a book detail pager or pick a folder, load-more requests page comments
 * or subscription records, menu clicks skip the email login or toggle nickname editing, and
 * storage callbacks load metrics, reschedule transport contexts or record dropped events. The
 * owner must match the type the called method and kind expect, or the cast fails.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.framework.common.ui.library.folder.FolderInfo;
import app.framework.common.ui.library.folder.MoveFolderDialog;
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.profile.ProfileViewModel;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.search.result.SearchFilterLayout;
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import databinding.EmailVerifyCodeBinding;
import app.ui.binding.ProfileBinding;

import functions.Function0;

import group.deny.app.util.ViewUtils;

import java.util.List;

import app.model.CostBook;

import persistence.ClientMetricsStore;
import persistence.EventStore;

import scheduling.SchedulerInitializer;

import synchronization.SynchronizationGuard;

import toast.ToastUtil;

import transport.TransportContext;

import elritix.io.component.widget.FlowLayout;

import viewbinding.Binding;

public final class ViewEventListener implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, FlowLayout.OnChildClickListener, SynchronizationGuard.CriticalSection,
        EventStore.Transform {
    /**
     * Selects the branch: 7 in execute, 0 in onItemClick, 4 in onLoadMoreRequested, 2 in
     * onMenuItemClick; any other value takes the default branch.
     */
    public final int kind;

    /**
     * Untyped target; its real type depends on which callback and kind are used.
     */
    public final Object owner;

    public ViewEventListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChildClick(View flowLayout, View checkBox, int i) {
        // Ignores kind; the clicked child view is passed on as the checkbox.
        SearchFilterLayout.onFilterClick((SearchFilterLayout) this.owner, checkBox);
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 7:
                // Result of loading the metrics is returned to the guard's caller.
                return ((ClientMetricsStore) this.owner).loadClientMetrics();
            default:
                SchedulerInitializer initializer = (SchedulerInitializer) this.owner;
                // Schedule every active context once more
                for (TransportContext context : initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }

                // Rescheduling has no result to return.
                return null;
        }
    }

    /**
     * @param t the function argument
     * @return the function result
     */
    @Override
    public final Object apply(Object t) {
        EventStore store = (EventStore) this.owner;
        Cursor cursor = (Cursor) t;

        // Each row gives a count in column 0 and a log source in column 1, recorded as dropped for
        // reaching max retries; an empty cursor records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordDroppedEvent(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource);
        }

        return null;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter grid, View view, int i) {
        switch (kind) {
            case 0:
                // Position i is the page to scroll to.
                DetailTopViewPagerItem.scrollToPage((DetailTopViewPagerItem) this.owner, i);
                break;
            default:
                MoveFolderDialog dialog = (MoveFolderDialog) this.owner;
                // Position i indexes the adapter's folder list; the chosen folder's id goes to the
                // callback before the dialog closes.
                dialog.onFolderSelected.invoke(((FolderInfo) dialog.getAdapter().getData().get(i)).id);
                dialog.dismiss();
                break;
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        switch (kind) {
            case 4:
                CommentsListDialog dialog = (CommentsListDialog) this.owner;
                dialog.getViewModel().loadMore();
                break;
            default:
                SubscribeRecordFragment fragment = (SubscribeRecordFragment) this.owner;
                List<CostBook> data = fragment.getAdapter().getData();
                // The count of records already in the adapter is passed on; e.g. 20 shown records
                // pass 20.
                fragment.getViewModel().loadMore(data.size());
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 2:
                LoginEmailVerifyCodeFragment loginFragment = (LoginEmailVerifyCodeFragment) this.owner;
                // Other menu items do nothing here but are still tracked below.
                if (item.getItemId() == R.id.login_skip) {
                    Binding binding = loginFragment.binding;
                    // Keyboard is hidden before the fragment manager call.
                    ViewUtils.setSoftInputVisible(((EmailVerifyCodeBinding) binding).inputView, false);
                    loginFragment.requireActivity().getSupportFragmentManager().U();
                    Function0 skipListener = loginFragment.skipListener;
                    // Skip callback is optional; null means nothing further runs.
                    if (skipListener != null) {
                        skipListener.invoke();
                    }
                }
            break;
            default:
            ProfileFragment profileFragment = (ProfileFragment) this.owner;
            if (item.getItemId() == R.id.profile_edit) {
                CharSequence title = item.getTitle();
                boolean titleEmpty;
                // Empty title marks normal mode, so this click enters editing; a non-empty title
                // means editing is active and this click saves.
                if (title == null || title.length() == 0) {
                    titleEmpty = true;
                } else {
                    titleEmpty = false;
                }

                if (!titleEmpty) {
                    // Old name comes from the input's hint and new name from its text, both passed
                    // through the same helper before comparing.
                    String oldName = kotlin.text.n_2.v0(((ProfileBinding) profileFragment.binding).nicknameInput.getHint().toString()).toString();
                    String newName = kotlin.text.n_2.v0(String.valueOf(((ProfileBinding) profileFragment.binding).nicknameInput.getText())).toString();
                    // When this check on the new name holds, a toast shows the nickname hint and
                    // edit mode stays open.
                    if (kotlin.text.l_2.S(newName)) {
                        ToastUtil.showToast(profileFragment.getContext(), profileFragment.getString(R.string.nickname_input_hint));
                    } else {
                        ((ProfileBinding) profileFragment.binding).nicknameInput.setEnabled(false);
                        ((ProfileBinding) profileFragment.binding).nicknameInput.setPadding(0, 0, 0, 0);
                        ((ProfileBinding) profileFragment.binding).nicknameFrame.setBackground(null);
                        ((ProfileBinding) profileFragment.binding).editModeGroup.setVisibility(8);

                        // Publishes only when Intrinsics.areEqual(oldName, newName) is false.
                        if (!Intrinsics.areEqual(oldName, newName)) {
                            ProfileViewModel viewModel = profileFragment.getViewModel();
                            viewModel.nicknameSubject.onNext(newName);
                        }

                        ((ProfileBinding) profileFragment.binding).normalModeGroup.setVisibility(0);
                        // Restores the edit icon and clears the title so the next click re-enters
                        // edit mode.
                        item.setIcon(ContextCompat.getDrawable(profileFragment.requireContext(), R.drawable.ic_profile_edit));
                        item.setTitle("");
                    }
                } else {
                    item.setIcon(null);
                    // Non-empty title switches the next click to the save path.
                    item.setTitle(profileFragment.getString(R.string.nickname_page_act));
                    ((ProfileBinding) profileFragment.binding).normalModeGroup.setVisibility(8);
                    ((ProfileBinding) profileFragment.binding).nicknameInput.setEnabled(true);
                    ((ProfileBinding) profileFragment.binding).nicknameInput.setPadding(com.bumptech.glide.AppHelpers.dpToPx(16), 0, com.bumptech.glide.AppHelpers.dpToPx(10), 0);
                    ((ProfileBinding) profileFragment.binding).nicknameFrame.setBackgroundResource(R.drawable.bg_profile_edit_mode);
                    ((ProfileBinding) profileFragment.binding).editModeGroup.setVisibility(0);
                    ((ProfileBinding) profileFragment.binding).nicknameInput.setSelection(((ProfileBinding) profileFragment.binding).nicknameInput.length());
                    ((ProfileBinding) profileFragment.binding).nicknameInput.requestFocus();
                    // Keyboard opens last, after the caret is at the end of the text and the input
                    // has focus.
                    ViewUtils.setSoftInputVisible(((ProfileBinding) profileFragment.binding).nicknameInput, true);
                }
            }
            break;
        }
        // Runs for both kinds and every item id, and true is always returned as handled.
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return true;
    }
}
