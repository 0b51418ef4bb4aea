/*
 * Drives the comments screen. initialize picks the comment to jump to and asks CommentsViewModel
 * to load the post's list, setViews builds CommentsAdapter, and each observed list is pushed into
 * the adapter before the pending scroll is retried. Input state lives in replyTo and editing,
 * which resetInput clears together with the view model's attachment fields; reply and edit each
 * reset first, so at most one is active. Actions that need a user go through withAuth: they run at
 * once when authorized, and otherwise LateAuthManager stores them and setActions replays them.
 * Adapter and dialog callbacks arrive through the two listener interfaces.
 */
package ru.velvobex.android.ui.screens.comments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import kotlinx.android.synthetic.main.comment_edit_field.*
import kotlinx.android.synthetic.main.fragment_comments.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.inject
import ru.velvobex.android.R
import ru.velvobex.android.components.auth.AuthViewModel
import ru.velvobex.android.components.late_auth.LateAuthManager
import ru.velvobex.android.ui.base.NewBaseFragment
import ru.velvobex.android.ui.screens.comments.actionDialog.CommentsActionDialog
import ru.velvobex.android.ui.screens.comments.actionDialog.CommentsActionsDialogListener
import ru.velvobex.android.ui.screens.comments.actionDialog.CommentsViewModel
import ru.velvobex.android.ui.screens.comments.list.CommentsAdapter
import ru.velvobex.android.ui.screens.comments.list.CommentsAdapterListeners
import ru.velvobex.android.utils.observeEvent
import ru.velvobex.android.utils.extenstions.hideKeyboard
import ru.velvobex.android.utils.extenstions.loadImage
import ru.velvobex.android.utils.extenstions.showSnackbar
import ru.velvobex.android.utils.extenstions.toHtml
import ru.velvobex.logic.domain.CommentsSort
import ru.velvobex.logic.domain.ListStatus
import ru.velvobex.logic.domain.Status
import ru.velvobex.logic.local.LocalStorageDao
import ru.velvobex.logic.network.model.Comment
import ru.velvobex.logic.network.model.recipes.likes.LikeAction
import ru.velvobex.logic.utils.UrlUtils

/**
 * Комментарии к статье или рецепту: список с шапкой, поле ввода для нового комментария, ответа
 * или правки. Действия, которым нужен пользователь, без входа сначала открывают авторизацию и
 * выполняются после неё.
 */
class CommentsFragment : NewBaseFragment(R.layout.fragment_comments),
    CommentsAdapterListeners, CommentsActionsDialogListener {

    private val args: CommentsFragmentArgs by navArgs()
    private val viewModel: CommentsViewModel by viewModel()
    private val authViewModel: AuthViewModel by sharedViewModel()
    private val localStorageDao: LocalStorageDao by inject()
    /**
     * Built with this fragment and the shared AuthViewModel as Koin parameters. It holds the
     * action withAuth defers until invokeLateAuth runs it.
     */
    private val lateAuthManager: LateAuthManager by inject { parametersOf(this, authViewModel) }
    private lateinit var adapter: CommentsAdapter

    // Callers from notifications pass the comment as scroll_comment_id, a push as comment_id.
    private var scrollCommentId: Int? = null
    private var replyTo: Comment? = null
    private var editing: Comment? = null

    /**
     * Read from the raw arguments, not args. A missing key yields false, so the screen then
     * behaves as for an article.
     */
    private val isRecipe get() = requireArguments().getBoolean("is_recipe")

    /**
     * Registered at construction, because the Activity Result API requires registration before the
     * fragment starts. A cancelled pick delivers null and is ignored.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { attachImage(it) }
    }

    override fun initialize() {
        if (scrollCommentId == null) {
            // Read only on the first view creation; after a jump scrollToComment sets the value to
            // 0, not null, so a recreated view does not jump again. A scroll_comment_id of 0 or
            // less falls back to args.commentId: 0 with commentId 15 gives 15.
            scrollCommentId = requireArguments().getInt("scroll_comment_id").takeIf { it > 0 } ?: args.commentId
        }
        // Runs on every view creation, so returning to the screen asks for the list again.
        viewModel.initList(args.postId)
    }

    override fun setViews() {
        hideBottomBar()
        // The font size is read once here; a change takes effect when the view is next created.
        adapter = CommentsAdapter(isRecipe, localStorageDao.fontSize, this, localStorageDao)
        rv_comments.adapter = adapter
        comments_title.text = args.postTitle
    }

    override fun setListeners() {
        comments_back.setOnClickListener { baseActivity.onBackPressed() }
        close_comment_edit.setOnClickListener { resetInput() }
        iv_attach.setOnClickListener { withAuth { pickImage.launch("image/*") } }
        iv_delete_attach.setOnClickListener {
            viewModel.multipart = null
            viewModel.isFileDeleted = true
            showAttachment(false)
        }
        send_comment.setOnClickListener {
            // Text, reply target and edited comment are captured before withAuth, so a deferred
            // send uses the state at the moment of the click.
            val content = et_comment.text.toString()
            val parent = replyTo
            val edited = editing
            withAuth {
                // Edit takes precedence over reply. onEditClicked and onReplyClicked each reset
                // the other first, so both are never set together.
                if (edited != null) viewModel.editComment(edited, content)
                else viewModel.newComment(parent, content)
            }
        }
    }

    override fun setObservers() {
        // A target missing from one list is looked for again when the next list arrives.
        viewModel.commentsList.observe(viewLifecycleOwner) {
            adapter.submitDataList(it)
            scrollToComment()
        }
        viewModel.commentsStatus.observe(viewLifecycleOwner) {
            // The spinner shows only while the whole status equals ListStatus.INIT. Errors are
            // checked separately on its status field.
            comments_progress.isVisible = it == ListStatus.INIT
            if (it.status == Status.ERROR) showSnackbar("Не удалось связаться с сервером")
        }
        viewModel.errorMessages.observeEvent(viewLifecycleOwner) { showSnackbar(it) }
        // Clearing the input also drops the reply, edit and attachment state.
        viewModel.clearFieldEvent.observeEvent(viewLifecycleOwner) {
            resetInput()
            requireView().hideKeyboard()
        }
    }

    override fun setActions() {
        // Возвращение с экрана авторизации: выполняем отложенное действие.
        lateAuthManager.invokeLateAuth()
    }

    private fun withAuth(action: () -> Unit) {
        // Without authorization the action goes to LateAuthManager instead of running, and nothing
        // else happens here.
        if (authViewModel.isUserAuthorized()) action() else lateAuthManager.setSignUpAction(action)
    }

    private fun scrollToComment() {
        // A null target is asked for as 0. The jump happens only for a position of 0 or more, and
        // the target is then spent.
        val position = adapter.scrollIfNeed(scrollCommentId ?: 0)
        if (position > -1) {
            rv_comments.scrollToPosition(position)
            scrollCommentId = 0
        }
    }

    /**
     * Looks the position up in the view model's list, not the adapter. It yields null when the
     * index is out of range or the row's item is not a Comment.
     */
    private fun commentAt(position: Int) = viewModel.commentsList.value?.getOrNull(position)?.item as? Comment

    private fun showInfo(title: String, comment: Comment) {
        comment_author_info.text = title
        comment_author_info_body.text = comment.content.toHtml()
        comment_info_container.isVisible = true
        close_comment_edit.isVisible = true
        et_comment.requestFocus()
    }

    private fun showAttachment(isShown: Boolean) {
        iv_attached.isVisible = isShown
        iv_delete_attach.isVisible = isShown
    }

    private fun resetInput() {
        replyTo = null
        editing = null
        viewModel.multipart = null
        viewModel.currentFileId = null
        viewModel.isFileDeleted = false
        et_comment.text.clear()
        comment_info_container.isVisible = false
        close_comment_edit.isVisible = false
        showAttachment(false)
    }

    private fun attachImage(uri: Uri) {
        val resolver = requireContext().contentResolver
        // The whole image is read into memory. If the resolver cannot open the URI, the pick is
        // dropped without a message.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // An unknown MIME type gives a null media type, so the body is sent without one.
        val body = bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
        // Sent as form field file with filename image. The preview below shows the same URI.
        viewModel.setAttachedMultipart(MultipartBody.Part.createFormData("file", "image", body))
        iv_attached.setImageURI(uri)
        showAttachment(true)
    }

    /**
     * The isRecipe argument is not used; only the checked state reaches the view model, and only
     * behind withAuth.
     */
    override fun handleSubscription(isRecipe: Boolean, isChecked: Boolean) =
        withAuth { viewModel.setSubscription(isChecked) }

    override fun onMoreClicked(comment: Comment) {
        val userId = viewModel.getUserId()
        // The empty-id check stops an empty user id from matching a comment whose authorId is also
        // empty.
        val isOwn = userId.isNotEmpty() && comment.authorId == userId
        // A comment has children when any comment in the current list names it as parent, for
        // example comment 7 and a reply whose parent is 7.
        val hasChildren = viewModel.commentsList.value?.any { (it.item as? Comment)?.parent == comment.id } == true
        // The dialog receives the comment's adapter position. The position-based callbacks below
        // turn a position back into a comment through commentAt.
        CommentsActionDialog.newInstance(isOwn, adapter.scrollIfNeed(comment.id), hasChildren).also {
            it.setListener(this)
            it.show(childFragmentManager, null)
        }
    }

    /**
     * Resetting first drops any edit or attachment before the reply target is set.
     */
    override fun onReplyClicked(comment: Comment) = withAuth {
        resetInput()
        replyTo = comment
        showInfo("Ответ ${comment.author}", comment)
    }

    override fun onClickUp(comment: Comment) {
        // К родительскому комментарию, у комментария первого уровня — к началу списка.
        rv_comments.scrollToPosition(adapter.scrollIfNeed(comment.parent).coerceAtLeast(0))
    }

    override fun onClickKarma(isLike: Boolean, comment: Comment) = withAuth {
        val userId = viewModel.getUserId()
        // Pressing a reaction the user already gave removes it. Like with the user's id in
        // likesList gives RemoveKarma; Dislike while the id is only in likesList gives Dislike.
        val voted = if (isLike) comment.likesList.contains(userId) else comment.disLikesList.contains(userId)
        viewModel.setKarmaComment(
            comment,
            when {
                voted -> LikeAction.RemoveKarma
                isLike -> LikeAction.Like
                else -> LikeAction.Dislike
            }
        )
    }

    override fun setSort(sort: CommentsSort) = viewModel.setSort(sort)

    override fun onCompleinClicked(position: Int) {
        val comment = commentAt(position) ?: return
        withAuth { viewModel.reportComment(comment.id) }
    }

    override fun onCopyLinkClicked(position: Int) {
        val comment = commentAt(position) ?: return
        // One base is used for recipes and another for articles, both keyed by the slug. Comment
        // 42 becomes the post link followed by #comment-42.
        val postLink = if (isRecipe) "https://articles.example/recipe/${args.postSlug}"
            else "https://velvobex.ru/${args.postSlug}/"
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("comment", "$postLink#comment-${comment.id}"))
        showSnackbar("Ссылка на комментарий скопирована")
    }

    override fun onDeleteClicked(position: Int) {
        val comment = commentAt(position) ?: return
        viewModel.deleteComment(position, comment.id)
    }

    override fun onEditClicked(position: Int) {
        val comment = commentAt(position) ?: return
        // The reset clears any pending reply and picked image before editing starts, so the only
        // file shown is the comment's own.
        resetInput()
        editing = comment
        showInfo("Редактирование", comment)
        // The field gets the same converted content the banner shows.
        et_comment.setText(comment.content.toHtml())
        // Only the last attached file is shown. Its id becomes the view model's current file, and
        // the preview loads from its path turned into a URL by UrlUtils.makeTalkerUrl.
        comment.files?.lastOrNull()?.let {
            viewModel.currentFileId = it.id
            iv_attached.loadImage(UrlUtils.makeTalkerUrl(it.path))
            showAttachment(true)
        }
    }
}
