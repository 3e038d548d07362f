/*
 * An Action whose behaviour depends on type. Type 0 renames a library folder; any other type
 * records a SKU and channel pair in the purchase store. The two string fields are shared between
 * the cases, so they hold folder names in one case and purchase data in the other. The view model
 * passed in must match the type, or the cast in run throws ClassCastException.
 */
package app.framework.common.ui.library;

import androidx.lifecycle.ViewModel;

import app.framework.common.ui.payment.dialog.PaymentDialogViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class FolderRenameTask implements Action {

    public final int type;
    public final ViewModel viewModel;
    public final String skuId;
    public final String channel;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                LibraryViewModel libraryViewModel = (LibraryViewModel) this.viewModel;
                // For type 0, the skuId field holds the new folder name and channel holds the
                // original name. updateBookFolder takes the original name first.
                String folderName = this.skuId;
                String originFolderName = this.channel;
                Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
                Intrinsics.checkNotNullParameter(folderName, "$folderName");
                Intrinsics.checkNotNullParameter(originFolderName, "$originFolderName");
                libraryViewModel.getLibraryRepository().updateBookFolder(originFolderName, folderName);
                return;
            }
            default: {
                PaymentDialogViewModel viewModel = (PaymentDialogViewModel) this.viewModel;
                String skuId = this.skuId;
                String channel = this.channel;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(skuId, "$skuId");
                Intrinsics.checkNotNullParameter(channel, "$channel");
                viewModel.getPurchaseRepository().getDataSource().getStore().record(skuId, channel);
                return;
            }
        }
    }

    public FolderRenameTask(ViewModel viewModel, String str, String str2, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.skuId = str;
        this.channel = str2;
    }
}
