/*
 * Observer used by two fragments. The kind chooses the branch and the type the owner is cast to: 0
 * expects a ReaderFragment and a list of WorkManager WorkInfo, and any other value expects a
 * ResetPwdFragment and an EmailState. The reader branch keeps the fragment's isDownloading flag in
 * step with the first work item. The reset-password branch moves between three layouts, for
 * entering the email, entering a verification code and setting a new password. On each emission it
 * animates one layout out and another in, resets the inputs of the layout now in use, and wires
 * that layout's buttons to fresh listeners.
 */
package app.framework.common.ui.reader;

import android.graphics.Color;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.framework.common.BaseFragment;
import app.framework.common.ui.activitycenter.ActionClickListener;
import app.framework.common.ui.activitycenter.DispatchingClickListener;
import app.framework.common.ui.bookdetail.SwitchClickListener;
import app.framework.common.ui.bookdetail.ViewClickListener;
import app.framework.common.ui.settings.email.EmailState;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;

import binding.InputEmailBinding;
import app.ui.binding.SetPwdBinding;
import app.ui.binding.VerifyCodeBinding;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;

import java.util.List;

import app.mapper.TextFormat;

public final class ReaderStateObserver implements Observer {

    /**
     * Chosen at construction. Only 0 is told apart, and every other value takes the reset-password
     * branch.
     */
    public final int kind;

    /**
     * Typed as BaseFragment and cast in onChanged to the type the kind requires. A mismatch throws
     * ClassCastException.
     */
    public final BaseFragment owner;

    public ReaderStateObserver(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Starts false and becomes true only when the email input holds text. In the email-entry
        // case it decides whether the submit button is enabled.
        boolean z = false;
        switch (i) {
            case 0:
                ReaderFragment readerFragment = (ReaderFragment) this.owner;
                List list = (List) obj;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // An empty list clears isDownloading and ends the call. No state is examined.
                if (list.isEmpty()) {
                    readerFragment.isDownloading = false;
                    return;
                }
                // Only the first WorkInfo is read, and any further entries are ignored, so the
                // flag follows whichever item comes first in the list.
                WorkInfo workInfo = (WorkInfo) list.get(0);
                WorkInfo.State state = workInfo.getState();
                boolean z2 = true;
                // SUCCEEDED, FAILED and CANCELLED clear the flag, and RUNNING sets it. Every
                // other state leaves the flag as it was.
                if (state != WorkInfo.State.SUCCEEDED) {
                    z2 = false;
                }
                if (z2) {
                    readerFragment.isDownloading = false;
                }
                if (state == WorkInfo.State.FAILED || state == WorkInfo.State.CANCELLED) {
                    readerFragment.isDownloading = false;
                }
                if (state == WorkInfo.State.RUNNING) {
                    Object obj2 = workInfo.getProgress().getKeyValueMap().get("download_progress");
                    if (obj2 instanceof Float) {
                        ((Float) obj2).floatValue();
                    }
                    // A running item sets the flag whether or not its progress data holds a Float.
                    readerFragment.isDownloading = true;
                }
                return;
            default:
                ResetPwdFragment resetPwdFragment = (ResetPwdFragment) this.owner;
                EmailState emailState = (EmailState) obj;
                int i2 = ResetPwdFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(resetPwdFragment, "this$0");
                // Maps the enum through the generated switch-map table to a case number. A null
                // state becomes -1, and any value other than 1, 2 or 3 reaches the final else and
                // returns without touching the views.
                int i3 = emailState == null ? -1 : ResetPwdFragment.EmailStateSwitchMap.$SwitchMap$app$framework$common$ui$settings$email$EmailState[emailState.ordinal()];
                if (i3 != 1) {
                    if (i3 == 2) {
                        // Case 2: the verify-code root goes to slideOutRoot and the email-input
                        // root goes to slideInRoot. The set-password root is then hidden outright,
                        // so only the two animated layouts stay in play.
                        VerifyCodeBinding verifyCodeBinding = resetPwdFragment.verifyCodeRoot;
                        // Each root binding is a late-assigned field that is read again before
                        // every use. An unset one throws an uninitialized-property exception
                        // naming it, and the steps after that point do not run.
                        if (verifyCodeBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                        ConstraintLayout constraintLayout2 = verifyCodeBinding.root;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "mVerifyCodeRoot.root");
                        resetPwdFragment.slideOutRoot(constraintLayout2);
                        InputEmailBinding inputEmailBinding = resetPwdFragment.inputEmailRoot;
                        if (inputEmailBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                            throw null;
                        }
                        ConstraintLayout constraintLayout3 = inputEmailBinding.root;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "mInputEmailRoot.root");
                        resetPwdFragment.slideInRoot(constraintLayout3);
                        SetPwdBinding setPwdBinding = resetPwdFragment.setPwdRoot;
                        if (setPwdBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                            throw null;
                        }
                        View view = setPwdBinding.root;
                        Intrinsics.checkNotNullExpressionValue(view, "mSetPwdRoot.root");
                        // The third layout is set GONE directly rather than passed to an animation
                        // helper.
                        view.setVisibility(8);
                        VerifyCodeBinding verifyCodeBinding2 = resetPwdFragment.verifyCodeRoot;
                        if (verifyCodeBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                        // The submit button is made clickable again. The code input is then
                        // focused and emptied, so each arrival in this state starts from a blank
                        // field.
                        verifyCodeBinding2.submitButton.setClickable(true);
                        VerifyCodeBinding verifyCodeBinding3 = resetPwdFragment.verifyCodeRoot;
                        if (verifyCodeBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                        verifyCodeBinding3.codeInput.requestFocus();
                        VerifyCodeBinding verifyCodeBinding4 = resetPwdFragment.verifyCodeRoot;
                        if (verifyCodeBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                        Editable text = verifyCodeBinding4.codeInput.getText();
                        if (text != null) {
                            text.clear();
                        }
                        VerifyCodeBinding verifyCodeBinding5 = resetPwdFragment.verifyCodeRoot;
                        if (verifyCodeBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                        // Highlight and text paint are both set to the same parsed color.
                        verifyCodeBinding5.codeInput.setHighlightPaintColor(Color.parseColor("#FFFF6666"));
                        VerifyCodeBinding verifyCodeBinding6 = resetPwdFragment.verifyCodeRoot;
                        if (verifyCodeBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                        verifyCodeBinding6.codeInput.setTextPaintColor(Color.parseColor("#FFFF6666"));
                        VerifyCodeBinding verifyCodeBinding7 = resetPwdFragment.verifyCodeRoot;
                        if (verifyCodeBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                        // The description is filled from a string resource, with the fragment's
                        // email passed through TextFormat.formatEmail as its argument.
                        verifyCodeBinding7.descriptionText.setText(resetPwdFragment.getString(R.string.email_verify_code_des, TextFormat.formatEmail(resetPwdFragment.email)));
                        VerifyCodeBinding verifyCodeBinding8 = resetPwdFragment.verifyCodeRoot;
                        if (verifyCodeBinding8 != null) {
                            // setOnClickListener replaces any earlier listener. Repeated emissions
                            // of this state therefore leave a single submit handler, a
                            // ViewClickListener of kind 20.
                            verifyCodeBinding8.submitButton.setOnClickListener(new ViewClickListener(resetPwdFragment, 20));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                    } else if (i3 == 3) {
                        // Case 3 repeats the pattern one layout on: the set-password root goes to
                        // slideOutRoot, the verify-code root to slideInRoot, and the email-input
                        // root is hidden outright.
                        SetPwdBinding setPwdBinding2 = resetPwdFragment.setPwdRoot;
                        if (setPwdBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                            throw null;
                        }
                        ConstraintLayout constraintLayout4 = setPwdBinding2.root;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout4, "mSetPwdRoot.root");
                        resetPwdFragment.slideOutRoot(constraintLayout4);
                        VerifyCodeBinding verifyCodeBinding9 = resetPwdFragment.verifyCodeRoot;
                        if (verifyCodeBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                        ConstraintLayout constraintLayout5 = verifyCodeBinding9.root;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout5, "mVerifyCodeRoot.root");
                        resetPwdFragment.slideInRoot(constraintLayout5);
                        InputEmailBinding inputEmailBinding2 = resetPwdFragment.inputEmailRoot;
                        if (inputEmailBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                            throw null;
                        }
                        View view2 = inputEmailBinding2.root;
                        Intrinsics.checkNotNullExpressionValue(view2, "mInputEmailRoot.root");
                        view2.setVisibility(8);
                        SetPwdBinding setPwdBinding3 = resetPwdFragment.setPwdRoot;
                        if (setPwdBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                            throw null;
                        }
                        // The password field's submit button is made clickable. The field is then
                        // focused and emptied, and masked with the platform's shared
                        // PasswordTransformationMethod, so the cleared field starts with its text
                        // hidden.
                        setPwdBinding3.submitButton.setClickable(true);
                        SetPwdBinding setPwdBinding4 = resetPwdFragment.setPwdRoot;
                        if (setPwdBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                            throw null;
                        }
                        setPwdBinding4.passwordInput.requestFocus();
                        SetPwdBinding setPwdBinding5 = resetPwdFragment.setPwdRoot;
                        if (setPwdBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                            throw null;
                        }
                        Editable text2 = setPwdBinding5.passwordInput.getText();
                        if (text2 != null) {
                            text2.clear();
                        }
                        SetPwdBinding setPwdBinding6 = resetPwdFragment.setPwdRoot;
                        if (setPwdBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                            throw null;
                        }
                        setPwdBinding6.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        SetPwdBinding setPwdBinding7 = resetPwdFragment.setPwdRoot;
                        if (setPwdBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                            throw null;
                        }
                        // The toggle icon is reset to ic_email_input_hide_pwd along with the
                        // masking. The toggle and submit buttons then receive new
                        // ActionClickListener (kind 20) and DispatchingClickListener (kind 22)
                        // handlers, replacing earlier ones.
                        setPwdBinding7.passwordToggle.setImageResource(R.drawable.ic_email_input_hide_pwd);
                        SetPwdBinding setPwdBinding8 = resetPwdFragment.setPwdRoot;
                        if (setPwdBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                            throw null;
                        }
                        setPwdBinding8.passwordToggle.setOnClickListener(new ActionClickListener(resetPwdFragment, 20));
                        SetPwdBinding setPwdBinding9 = resetPwdFragment.setPwdRoot;
                        if (setPwdBinding9 != null) {
                            setPwdBinding9.submitButton.setOnClickListener(new DispatchingClickListener(resetPwdFragment, 22));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    // Case 1 returns to email entry. When the email-input root is GONE, it is
                    // passed to hideRoot, and then either the verify-code root, if VISIBLE, or
                    // else the set-password root is passed to showRoot. When the email-input root
                    // is not GONE, both calls are skipped.
                    InputEmailBinding inputEmailBinding3 = resetPwdFragment.inputEmailRoot;
                    if (inputEmailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    View view3 = inputEmailBinding3.root;
                    Intrinsics.checkNotNullExpressionValue(view3, "mInputEmailRoot.root");
                    if (view3.getVisibility() == 8) {
                        InputEmailBinding inputEmailBinding4 = resetPwdFragment.inputEmailRoot;
                        if (inputEmailBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                            throw null;
                        }
                        ConstraintLayout constraintLayout6 = inputEmailBinding4.root;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout6, "mInputEmailRoot.root");
                        resetPwdFragment.hideRoot(constraintLayout6);
                        VerifyCodeBinding verifyCodeBinding10 = resetPwdFragment.verifyCodeRoot;
                        if (verifyCodeBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                            throw null;
                        }
                        View view4 = verifyCodeBinding10.root;
                        Intrinsics.checkNotNullExpressionValue(view4, "mVerifyCodeRoot.root");
                        ConstraintLayout constraintLayout;
                        // Only VISIBLE counts here. An INVISIBLE or GONE verify-code root sends
                        // the set-password root to showRoot, whatever that root's own visibility
                        // is.
                        if (view4.getVisibility() == 0) {
                            VerifyCodeBinding verifyCodeBinding11 = resetPwdFragment.verifyCodeRoot;
                            if (verifyCodeBinding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                                throw null;
                            }
                            constraintLayout = verifyCodeBinding11.root;
                        } else {
                            SetPwdBinding setPwdBinding10 = resetPwdFragment.setPwdRoot;
                            if (setPwdBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                                throw null;
                            }
                            constraintLayout = setPwdBinding10.root;
                        }
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "if (mVerifyCodeRoot.root…oot else mSetPwdRoot.root");
                        resetPwdFragment.showRoot(constraintLayout);
                    }
                    InputEmailBinding inputEmailBinding5 = resetPwdFragment.inputEmailRoot;
                    if (inputEmailBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    // The email input is focused and its submit button made clickable whether or
                    // not the layouts were swapped above.
                    inputEmailBinding5.emailInput.requestFocus();
                    InputEmailBinding inputEmailBinding6 = resetPwdFragment.inputEmailRoot;
                    if (inputEmailBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    inputEmailBinding6.submitButton.setClickable(true);
                    InputEmailBinding inputEmailBinding7 = resetPwdFragment.inputEmailRoot;
                    if (inputEmailBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    View view5 = inputEmailBinding7.submitButton;
                    CharSequence text3 = inputEmailBinding7.emailInput.getText();
                    // Submit is enabled only for a non-empty email. Null or empty text leaves z
                    // false, while "a" has length 1 and enables the button.
                    if (text3 != null && text3.length() > 0) {
                        z = true;
                    }
                    view5.setEnabled(z);
                    InputEmailBinding inputEmailBinding8 = resetPwdFragment.inputEmailRoot;
                    if (inputEmailBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    // This DispatchingClickListener comes from the bookdetail epoxy_models
                    // package. It is a different class from the activitycenter one with the same
                    // simple name used for the set-password submit button.
                    inputEmailBinding8.closeButton.setOnClickListener(new app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener(resetPwdFragment, 22));
                    InputEmailBinding inputEmailBinding9 = resetPwdFragment.inputEmailRoot;
                    if (inputEmailBinding9 != null) {
                        // The submit button receives a SwitchClickListener of kind 19, replacing
                        // any previous handler.
                        inputEmailBinding9.submitButton.setOnClickListener(new SwitchClickListener(resetPwdFragment, 19));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                }
        }
    }
}
