/*
 * Shows the user's id, nickname and avatar from ProfileViewModel streams, lets the nickname be
 * edited in place from the toolbar, and lets the avatar be replaced. The avatar path runs through
 * a permission check, a gallery pick (request code 1) and a UCrop crop, and then the cropped file
 * goes into the view model's fileSubject; a later refreshSubject emission closes the upload
 * dialog. onViewCreated subscribes every view model stream on the main thread into the shared
 * disposables, while onResume asks the view model to refresh and blanks the screen when
 * RepositoryProvider.getStoreCount() is 0. The nickname field's hint holds the last received name,
 * which the edit menu compares against before sending a change.
 */
package app.framework.common.ui.profile

import app.framework.common.ui.bookdetail.ClickDispatcher
import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.ui.binding.ProfileBinding
import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.bumptech.glide.request.RequestOptions
import com.yalantis.ucrop.UCrop
import dialog.LoadingDialog
import group.deny.app.util.ViewUtils
import group.deny.app.util.FileUtils
import glide.GlideApp
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import network.NetworkConstants
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import util.ToastUtil

class ProfileFragment : BaseFragment(), ScreenAutoTracker {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so the same
     * ProfileViewModel outlives configuration changes; UuidLoginCallback also reaches it through
     * this property.
     */
    val mViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, ProfileViewModel.Factory())
            .get(ProfileViewModel::class.java)
    }

    /**
     * Lazy so requireContext() runs only once the fragment is in use; it is dismissed whenever
     * refreshSubject emits.
     */
    val mUploadDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * hasAllPermissions removes each granted entry from this list, so after a call it holds only
     * the permissions still missing and later checks skip those already granted.
     */
    var permissions: ArrayList<String> = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding =
        ProfileBinding.inflate(inflater, container, false)

    /**
     * Granted permissions are collected first and removed afterwards, because removing inside
     * forEach would change the list while it is being iterated. Returns true once nothing is left,
     * including when an earlier call already emptied the list.
     */
    fun hasAllPermissions(): Boolean {
        val list = arrayListOf<String>()
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                list.add(permission)
            }
        }
        list.forEach {
            permissions.remove(it)
        }
        return permissions.isEmpty()
    }

    /**
     * Request code 1 is matched in onActivityResult, which passes the picked image on to
     * startCrop.
     */
    fun openImagePicker() {
        val galleryIntent = Intent(Intent.ACTION_PICK)
        galleryIntent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(galleryIntent, 1)
    }

    /**
     * The dollar sign is escaped so the key is the literal "$title".
     */
    override fun getTrackProperties(): JSONObject? = JSONObject().put(
            "\$title", "profile"
    )

    override fun getScreenUrl(): String {
        return "profile"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cases are chosen by resultCode first: RESULT_OK then splits on request code,
        // RESULT_ERROR shows the avatar error toast for any request, and any other result code,
        // such as a cancelled pick, does nothing.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                1 -> {// 选择完图片
                    // Any exception while resolving the Uri to a path becomes the avatar error
                    // toast, while an empty path is skipped without a message.
                    try {
                        val uri = data?.data
                        val filePath = FileUtils.getPath(requireContext(), uri)
                        if (!TextUtils.isEmpty(filePath)) {
                            startCrop(filePath)
                        }
                    } catch (ex: Exception) {
                        ToastUtil.show(context,
                            getString(R.string.user_info_page_text_avatar_error))
                    }
                }
                // The crop output Uri points at the file created under the cache folder in
                // startCrop; pushing it into fileSubject hands it to the view model.
                UCrop.REQUEST_CROP -> data?.let {
                    val resultUri: Uri? = UCrop.getOutput(it)
                    val cropPath = resultUri?.path

                    cropPath?.let {
                        val file = File(cropPath)
                        mViewModel.fileSubject.onNext(file)
                        mUploadDialog.setCancelable(true)
                    }
                }
            }
            UCrop.RESULT_ERROR -> {
                ToastUtil.show(context, getString(R.string.user_info_page_text_avatar_error))
            }
        }
    }

    /**
     * Builds the crop destination as <cache>/boxing/<currentTimeMillis>.jpg, for example
     * 1700000000000.jpg, so each crop writes a new file. It then launches UCrop with request code
     * UCrop.REQUEST_CROP, which onActivityResult handles.
     */
    fun startCrop(photoPath: String) {
        // Crop output goes to <cache>/boxing; null when the folder can't be prepared
        val fileDirs = requireContext().applicationContext.cacheDir?.let {
            it.absolutePath + "/boxing"
        }?.let {
            // The result of mkdirs isn't checked, so only an exception produces null here; an
            // existing folder is reused as it is.
            try {
                if (!TextUtils.isEmpty(it)) {
                    val file = File(it)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                }
                return@let it
            } catch (ex: Exception) {
                return@let null
            }
        }
        if (fileDirs == null || fileDirs.isEmpty()) {
            ToastUtil.show(context, getString(R.string.error_reading_storage_device))
            return
        }
        val destinationUri: Uri = Uri.fromFile(File(fileDirs, String.format("%s.jpg", System.currentTimeMillis())))
        val sourceUri: Uri = Uri.fromFile(File(photoPath))
        // The options request JPEG output at quality 100, at most 200×200, with free-style
        // cropping and the bottom controls turned off; run returns the same Options object through
        // this.
        val options = UCrop.Options().run {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(100)
            setFreeStyleCropEnabled(false)
            withAspectRatio(1f, 1f)
            withMaxResultSize(200, 200)
            setToolbarTitle(getString(R.string.crop_avatar_page_title))
            setHideBottomControls(true)
            this
        }
        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(16f, 9f)
            .withOptions(options)
            .withMaxResultSize(200, 200)
            .getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request code 1 opens the picker when every result is granted. Otherwise it shows a
        // dialog whose grant button passes the same permission names to PermissionRequestListener.
        when(requestCode) {
            1 -> {
                var allGranted = true
                // return@forEach only skips to the next element, so the loop still visits every
                // result and allGranted stays false once it has been cleared. An empty
                // grantResults array leaves it true and opens the picker.
                grantResults.forEach {
                    if (PackageManager.PERMISSION_GRANTED != it) {
                        allGranted = false
                        return@forEach
                    }
                }
                if (allGranted) {
                    openImagePicker()
                } else {
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(getString(R.string.dialog_text_upload_permission))
                    builder.setTitle(getString(R.string.dialog_title_permission))
                    builder.setPositiveButton(R.string.dialog_button_grant_permission,
                        PermissionRequestListener(this, arrayOf(*permissions)))
                    builder.create().show()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Refreshes user info on every resume. When RepositoryProvider.getStoreCount() is 0, the id,
     * nickname and avatar are reset to blanks and the default image, so values from an earlier
     * emission aren't left showing.
     */
    override fun onResume() {
        super.onResume()

        mViewModel.updateUserInfo()

        if (RepositoryProvider.getStoreCount() == 0) {
            binding.nickname.setText("")

            val glide = GlideApp.with(this)
                    .load(R.drawable.img_user)
                    .apply(RequestOptions.placeholderOf(R.drawable.img_user)
                            .error(R.drawable.img_user)
                            .centerCrop()
                            .circleCrop())

            glide.into(binding.avatar)

            binding.userId.text = ""
        }
    }

    /**
     * Wires the toolbar and click listeners, then subscribes to each view model stream. Every
     * subscription goes into disposables so they can be disposed together.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(R.string.profile_title)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.profile_menu)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)

        binding.avatarGroup.setOnClickListener(ClickDispatcher(this, 15))
        binding.readingPreference.setOnClickListener(ReadingPrefClickListener(this))
        binding.nicknameClear.setOnClickListener(ClearInputClickListener(this))
        binding.logout.setOnClickListener(LogoutClickListener(this))

        // The nick is written as both hint and text: the hint keeps the saved name that
        // onMenuItemClick compares the edited text against.
        disposables.add(
                mViewModel.userSubject.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { user ->
                            binding.userId.text = user.id.toString()
                            binding.nickname.hint = user.nick
                            binding.nickname.setText(user.nick)

                            val glide = GlideApp.with(this)
                                    .load(user.avatar)
                                    .apply(RequestOptions.placeholderOf(R.drawable.img_user)
                                            .error(R.drawable.img_user)
                                            .centerCrop()
                                            .circleCrop())

                            glide.into(binding.avatar)
                        }
                        .subscribe()
        )

        // Each refresh emission first dismisses the upload dialog, then ProfileActionConsumer
        // handles the value.
        disposables.add(
                mViewModel.refreshSubject.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { mUploadDialog.dismiss() }
                        .subscribe(ProfileActionConsumer(this, 25))
        )

        disposables.add(
                mViewModel.userHistorySubject.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { }
        )

        // With getStoreCount() non-zero, tapping the id row copies the shown id to the clipboard
        // under the label user-id; with 0 it opens LoginActivity instead.
        disposables.add(
                binding.userIdGroup.clicks()
                        .subscribe {
                            if (RepositoryProvider.getStoreCount() != 0) {
                                val clipboard = requireContext()
                                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clipData = ClipData.newPlainText("user-id",
                                    binding.userId.text.toString())
                                clipboard.setPrimaryClip(clipData)

                                ToastUtil.show(requireContext(), getString(R.string.nickname_click_id_tip))
                            } else {
                                LoginActivity.start(requireContext())
                            }
                        }
        )

        disposables.add(
                mViewModel.vipSubject.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { }
                        .subscribe()
        )

        disposables.add(
                mViewModel.refreshSignal.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProfileLoginConsumer(this, 20))
        )

        // A rewards emission closes this screen and then opens LoginActivity.
        disposables.add(
                mViewModel.rewardsSubject.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { activity?.onBackPressed(); LoginActivity.start(requireContext()) }
        )

        disposables.add(
                mViewModel.messageSubject.hide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::showMessage)
                        .subscribe()
        )
    }

    /**
     * Updated shows the nickname-updated toast and closes the screen. Message is turned into text
     * by NetworkConstants.getErrorMessage from its code and message. Any other state is ignored.
     */
    private fun showMessage(state: PageState) {
        if (state is PageState.Updated) {
            ToastUtil.show(context, getString(R.string.nickname_updated))
            activity?.onBackPressed()
        } else if (state is PageState.Message) {
            val message = NetworkConstants.getErrorMessage(requireContext(), state.code, state.message)
            ToastUtil.show(context, message)
        }
    }

    /** The avatar row: asks for the storage permissions the picker needs, then opens it (request code 1). */
    /**
     * The toolbar's edit item: the first tap turns the nickname into an input; the next saves it
     * through nicknameSubject when it changed (a blank name keeps the input open).
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Other menu items are consumed without any action.
        if (item.itemId != R.id.profile_edit) return true
        // The item's title doubles as the mode flag: empty means display mode, and non-empty (set
        // to nickname_page_act below) means the field is being edited.
        if (!item.title.isNullOrEmpty()) {
            val oldName = binding.nickname.hint.toString().trim()
            val newName = binding.nickname.text.toString().trim()
            // A blank entry keeps edit mode open; for example "  " trims to empty and only shows
            // the hint toast.
            if (newName.isBlank()) {
                ToastUtil.show(context, getString(R.string.nickname_input_hint))
            } else {
                binding.nickname.isEnabled = false
                binding.nickname.setPadding(0, 0, 0, 0)
                binding.nicknameFrame.background = null
                binding.editModeGroup.visibility = View.GONE
                // The comparison uses trimmed values, so hint "Amy" and text " Amy " send nothing,
                // while "Amy2" is sent through nicknameSubject.
                if (oldName != newName) mViewModel.nicknameSubject.onNext(newName)
                binding.normalModeGroup.visibility = View.VISIBLE
                item.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_profile_edit)
                item.title = ""
            }
        } else {
            // Entering edit mode: clearing the icon and setting a title flips the flag checked
            // above, and the padding of 16dp left and 10dp right fits the edit background.
            item.icon = null
            item.title = getString(R.string.nickname_page_act)
            binding.normalModeGroup.visibility = View.GONE
            binding.nickname.isEnabled = true
            binding.nickname.setPadding(com.bumptech.glide.AppHelpers.dpToPx(16), 0, com.bumptech.glide.AppHelpers.dpToPx(10), 0)
            binding.nicknameFrame.setBackgroundResource(R.drawable.bg_profile_edit_mode)
            binding.editModeGroup.visibility = View.VISIBLE
            // The cursor is placed at the end and the keyboard is shown, so typing continues the
            // current name.
            binding.nickname.setSelection(binding.nickname.length())
            binding.nickname.requestFocus()
            ViewUtils.setSoftInputVisible(binding.nickname, true)
        }
        return true
    }

    /**
     * Casts the base class's mBinding to the type created by createViewBinding.
     */
    override val binding: ProfileBinding
        get() = mBinding as ProfileBinding

    /**
     * Alias of the inherited compositeDisposable, used for every subscription in onViewCreated.
     */
    val disposables get() = compositeDisposable

    val viewModel: ProfileViewModel get() = mViewModel

    companion object
}
