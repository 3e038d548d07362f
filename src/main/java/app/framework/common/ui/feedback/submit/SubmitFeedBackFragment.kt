/*
 * Collects a feedback message or a reply, up to four picked images and, for new feedback, a
 * feedback type, then sends them through the view model. onCreate reads the reply flag, feed id
 * and type from the arguments, and onViewCreated wires the toolbar, image grid, label grid, text
 * counter and submit button. Tapping the add tile checks the storage permission, requests it under
 * code 1 if needed and opens the picker, whose result is put into the grid. Submit compresses the
 * images, shows the loading dialog and calls postFeed. The view model's message stream later
 * dismisses that dialog and ends the activity on success.
 */
package app.framework.common.ui.feedback.submit

import app.framework.common.ui.comment.CommentCallbackHandler
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import com.meetstory.app.R
import app.ui.binding.FeedBackBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.Message
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import dialog.LoadingDialog
import toast.ToastUtils
import java.io.ByteArrayOutputStream

class SubmitFeedBackFragment : BaseFragment() {

    /**
     * Created lazily through the factory and scoped to this fragment, so it is built on first use
     * in onViewCreated.
     */
    private val viewModel: SubmitFeedBackViewModel by lazy {
        ViewModelProvider(this, SubmitFeedBackViewModel.Factory()).get(SubmitFeedBackViewModel::class.java)
    }
    /**
     * isReply, feedId and feedType keep these defaults unless onCreate finds arguments.
     */
    private var isReply = false
    private var feedId: Int = 0
    @JvmField var feedType: Int = 1
    val viewImgAdapter: SubmitFeedBackImgAdapter by lazy { SubmitFeedBackImgAdapter() }
    val viewLabelAdapter: SubmitFeedBackLableAdapter by lazy { SubmitFeedBackLableAdapter() }
    override val binding: FeedBackBinding
        get() = mBinding as FeedBackBinding
    lateinit var permissionArray: Array<String>
    /**
     * Assigned in onViewCreated and dismissed by the message subscription each time a result
     * arrives.
     */
    private lateinit var mLoadingDialog: LoadingDialog
    /**
     * Mutable on purpose: removeGrantedPermissions removes entries in place, so only still-missing
     * permissions are passed to requestPermissions.
     */
    private var requiredPermissions = arrayListOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FeedBackBinding.bind(inflater.inflate(R.layout.feed_back_frag, container, false))
    }

    /**
     * Returns true when every required permission is granted. For example, if
     * READ_EXTERNAL_STORAGE is already granted, the list becomes empty and the picker can open at
     * once.
     */
    fun removeGrantedPermissions(): Boolean {

        val grantedPermissions: MutableList<String> = ArrayList()
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission)
            }
        }
        // Removal runs after the loop so the list is not changed while it is being iterated.
        requiredPermissions.removeAll(grantedPermissions)
        return requiredPermissions.isEmpty()
    }

    /**
     * 开启选择图片
     */
    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        // Request code 1 is the case onActivityResult handles.
        startActivityForResult(intent, 1)
    }

    fun updateImageCount() {
        // Counts only ImageItem entries, so the add tile is left out: three images plus the add
        // tile give "3/4".
        val dataList = viewImgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ImageItem>()
        when {
            dataList.isNotEmpty() -> {
                binding.imgGridCount.text = "${dataList.size}/4"
            }
            else -> binding.imgGridCount.text = "0/4"
        }
    }

    private fun setupCallBack(message: Message) {
        // Code 200 is the only success path. It picks the toast by reply mode, returns RESULT_OK
        // and closes the host activity. Any other code shows the server's desc and keeps the form
        // open.
        if (message.code == 200) {
            ToastUtils.showToast(
                requireContext(),
                getString(if (isReply) R.string.feed_back_reply_success else R.string.feed_back_success)
            )
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else {
            ToastUtils.showToast(requireContext(), message.desc)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancelled picker, shows the picture error
        // toast.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    try {
                        val uri: Uri? = data?.data
                        if (uri != null) {
                            // The add button is replaced by the picked image once the grid is full
                            when {
                                // With three images and the add tile, itemCount is 4. The add
                                // tile, which is last, is removed and the image is appended,
                                // leaving four images. Otherwise the image is inserted just before
                                // the add tile.
                                viewImgAdapter.data.contains(viewImgAdapter.addItem)
                                        && viewImgAdapter.itemCount >= 4 -> {
                                    viewImgAdapter.remove(viewImgAdapter.itemCount - 1)
                                    viewImgAdapter.addData(SubmitFeedBackImgAdapter.ImageItem(uri))
                                }
                                else -> viewImgAdapter.addData(viewImgAdapter.itemCount - 1, SubmitFeedBackImgAdapter.ImageItem(uri))
                            }
                            updateImageCount()
                        }
                    } catch (e: Exception) {
                        ToastUtils.showToast(requireContext(), getString(R.string.dialog_error_choice_picture))
                    }

                }
            }
        } else ToastUtils.showToast(requireContext(), getString(R.string.dialog_error_choice_picture))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the screen stays in new-feedback mode with feed id 0 and type 1.
        arguments?.let {
            isReply = it.getBoolean("reply", false)
            feedId = it.getInt("feed_id", 0)
            feedType = it.getInt("feed_type", 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {

                // The picker opens only if every requested permission was granted. Otherwise a
                // dialog offers to open this app's system settings page.
                val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (granted) openImagePicker() else {
                    val builder = AlertDialog.Builder(requireContext())
                    builder
                            .setMessage(getString(R.string.dialog_text_upload_permission))
                            .setTitle(getString(R.string.dialog_title_permission))
                            .setPositiveButton(R.string.dialog_button_grant_permission) { _, _ ->
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                // The package: URI points the settings screen at this app.
                                intent.data = Uri.parse("package:${requireContext().packageName}")
                                startActivity(intent)
                            }
                    val dialog = builder.create()
                    dialog.show()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeOn moves results to the main thread because the dialog, toast and finish touch
        // the UI. The disposable goes into the base class's compositeDisposable.
        val sub = viewModel.message.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mLoadingDialog.dismiss()
                }
                .subscribe(::setupCallBack)
        compositeDisposable.add(sub)


        binding.toolbar.title = getString(if (isReply) R.string.feed_back_reply_title else R.string.feed_back_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        val textTypeTitle = getString(R.string.feed_back_type_title)
        val spanTypeTitle = SpannableStringBuilder(textTypeTitle)
        val red = Color.parseColor("#D0021B")
        // Only the last character of the type title is colored red.
        spanTypeTitle.setSpan(ForegroundColorSpan(red), textTypeTitle.length - 1, textTypeTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.typeTitle.text = spanTypeTitle
        mLoadingDialog = LoadingDialog(requireContext())
        mLoadingDialog.message = getString(R.string.feed_back_img_uploading)


        //判断是否显示反馈类型提交
        binding.typeTitle.visibility = (if (isReply) View.GONE else View.VISIBLE)
        binding.typeGridGroup.visibility = if (!isReply) View.VISIBLE else View.GONE


        binding.imgGrid.apply {
            // Four columns match the four-image limit shown by the counter.
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = viewImgAdapter
            addOnChildAttachStateChangeListener(ImageListListener(this@SubmitFeedBackFragment))
        }

        viewImgAdapter.setOnItemChildClickListener { _, _, position ->
            when (viewImgAdapter.getItem(position)) {
                viewImgAdapter.addItem -> {
                    if (removeGrantedPermissions()) openImagePicker()
                    else requestPermissions(requiredPermissions.toTypedArray(), 1)
                }
                is SubmitFeedBackImgAdapter.ImageItem -> {
                    viewImgAdapter.remove(position)
                    updateImageCount()
                }
            }
        }

        binding.submit.setOnClickListener {
            val content = binding.editInput.text.toString().trim()
            // A reply id of 0 marks new feedback rather than a reply.
            val replyId = if (isReply) feedId else 0
            // Each image is re-encoded as JPEG, lowering the quality until it is at most 50 KB
            val images = viewImgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ImageItem>().map { item ->
                val bitmap = requireContext().contentResolver.openInputStream(item.uri)?.use { BitmapFactory.decodeStream(it) }
                // A stream that cannot be opened or decoded yields an empty array instead of being
                // dropped, so the list keeps one entry per image.
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    var quality = 90
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                    // Quality steps 90, 80, … 20 while the size is over 50 KB. At 10 it compresses
                    // once and stops whatever the size. The integer division lets up to 51199
                    // bytes pass. For example, 60 KB at 90 then 45 KB at 80 stops at 80.
                    while (stream.toByteArray().size / 1024 > 50) {
                        stream.reset()
                        quality -= 10
                        if (quality <= 10) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                            break
                        }
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                    }
                    stream.toByteArray()
                } else {
                    ByteArray(0)
                }
            }
            // Shown before posting and dismissed when the view model's message stream emits.
            mLoadingDialog.show()
            // The OS version string is sent along with the feedback.
            viewModel.postFeed(content, replyId, feedType, Build.VERSION.RELEASE, images)
        }

        binding.typeGridGroup.adapter = viewLabelAdapter
        // The labels come from a string array, and clicks on them go to CommentCallbackHandler
        // with this fragment.
        viewLabelAdapter.setNewData(resources.getStringArray(R.array.use_feed_items).toMutableList())
        viewLabelAdapter.setOnItemClickListener(CommentCallbackHandler(this))
        // Each edit rewrites the "n/500" counter and dims submit to 0.4 alpha when empty, though
        // it stays clickable. Text longer than 500 characters is cut back to 500, which fires
        // another event that recounts.
        binding.editInput.afterTextChangeEvents()
                .doOnNext {
                    val length = it.editable?.length ?: 0
                    val text = "%s/500".format(length)
                    val textCount = SpannableStringBuilder(text)
                    // The span ends four characters before the end, so only the number is
                    // accented: in "123/500" it covers "123".
                    textCount.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)), 0, text.length - 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    binding.editCount.text = textCount
                    binding.submit.alpha = if (length > 0) 1f else .4f
                }
                .filter { (it.editable?.length ?: 0) > 500 }
                .doOnNext { event -> event.editable?.let { it.delete(500, it.length) } }
                .subscribe()
    }

    companion object {
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this

        /** Submits the feedback as the submit button does. */
        @JvmStatic
        fun onSubmitAction(fragment: SubmitFeedBackFragment) {
            // callOnClick runs the submit listener directly, so the view binding must already
            // exist.
            fragment.binding.submit.callOnClick()
        }
    }
}
