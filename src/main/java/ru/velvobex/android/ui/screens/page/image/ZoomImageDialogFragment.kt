/*
 * Shows one image from a URL full screen in a dialog, where PhotoView lets the user zoom and pan
 * and a drag gesture closes it. onCreateDialog builds a title-less dialog with a transparent
 * window stretched to match the parent. onCreateView inflates the real layout. onViewCreated then
 * wires the drag-dismiss, starts a Glide load into the PhotoView and hides the loader once that
 * load succeeds or fails. The URL comes from the navigation arguments. The back button navigates
 * up instead of calling dismiss.
 */
package ru.velvobex.android.ui.screens.page.image

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.thefuntasty.hauler.HaulerView
import com.thefuntasty.hauler.setOnDragDismissedListener

import ru.velvobex.android.R

class ZoomImageDialogFragment : DialogFragment() {

    /**
     * Resolved lazily by navArgs from the fragment's arguments on first access, which here happens
     * only in onViewCreated.
     */
    private val args: ZoomImageDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bare placeholder for the dialog's content; DialogFragment later sets the view from
        // onCreateView as the dialog's content.
        val layout = RelativeLayout(requireActivity())
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout)
            // A transparent background plus a match-parent window lets the layout fill the screen
            // without the default dialog frame around it.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_zoom_image_view, container)
    }

    /**
     * The Target returned by into() is not kept; Glide.with(this) already ties the request to this
     * fragment's lifecycle.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays visible until the first resource is ready or loading fails.
        requireView().findViewById<ProgressBar>(R.id.loader)?.isVisible = true

        val hauler = requireView().findViewById<HaulerView>(R.id.haulerView)
        // Dragging the HaulerView far enough closes the dialog through dismiss.
        hauler.setOnDragDismissedListener { dismiss() }
        val imageUrl = args.imageUrl
        // The 10000 ms timeout is set as a default option on this request manager. fitCenter
        // scales the image to fit inside the view and keeps its aspect ratio.
        Glide.with(this)
            .setDefaultRequestOptions(RequestOptions().timeout(10000))
            .load(imageUrl)
            .fitCenter()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    requireView().findViewById<ProgressBar>(R.id.loader)?.isGone = true
                    // Returning false lets Glide go on with its own failure handling after the
                    // loader is hidden.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    requireView().findViewById<ProgressBar>(R.id.loader)?.isGone = true
                    // Returning false lets Glide put the drawable into the PhotoView; true would
                    // mean the listener had set it itself.
                    return false
                }
            })
            .into(requireView().findViewById<PhotoView>(R.id.photo_view))

        requireView().findViewById<ImageView>(R.id.tv_back).setOnClickListener {
            // Closes through the navigation back stack, unlike the drag, which calls dismiss.
            findNavController().navigateUp()
        }
    }

}
