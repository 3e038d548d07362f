package app.framework.common.ui.reader

import android.content.DialogInterface

/** The catalog's "Please Sign In." dialog: its confirm (ReaderConfirmClickListener) opens the sign-in page. */
class SignInDialogListener(fragment: ReaderFragment) : DialogInterface.OnClickListener by ReaderConfirmClickListener(fragment)
