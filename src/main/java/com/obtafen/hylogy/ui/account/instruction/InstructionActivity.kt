/*
 * Renders each page of a PDF bundled in assets into a bitmap and shows the pages in a scrolling
 * list. In onCreate, the lazily built binding sets the layout, and a loading view is shown. A
 * coroutine then renders the pages on the IO dispatcher, stores them in bitmaps, and returns to
 * the main thread to show the content and attach the adapter.
 */
package com.obtafen.hylogy.ui.account.instruction

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obtafen.hylogy.R
import com.obtafen.hylogy.databinding.CommonLayoutRecyclerViewBinding
import com.obtafen.hylogy.ui.account.instruction.items.InstructionViewDelegate
import com.obtafen.hylogy.ui.common.adapter.setToolbar
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstructionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching binding here runs its lazy initializer, which inflates the layout and calls
        // setContentView.
        with(binding) {
            val helper = setToolbar(R.string.mine_page_guide)
            helper.showLoadingView()
            // Rendering runs off the main thread, and lifecycleScope cancels the coroutine when
            // the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                bitmaps = loadPdf()
                // View changes must run on the main thread, and bitmaps is already assigned by
                // this point.
                withContext(Dispatchers.Main) {
                    helper.showContentView()
                    recyclerView.adapter =
                        MultiTypeAdapter(bitmaps).apply {
                            // Every item is a Bitmap, so each row uses InstructionViewDelegate.
                            register(Bitmap::class.java, InstructionViewDelegate())
                        }
                }
            }
        }
    }

    // Renders every page of the bundled PDF at the screen's width.
    private fun loadPdf(): List<Bitmap> {
        val list = mutableListOf<Bitmap>()
        // The nested use blocks close the renderer, then the parcel descriptor, then the asset
        // descriptor, even if rendering throws.
        assets.openFd("instruction.pdf").use { fd ->
            fd.parcelFileDescriptor.use { parcelFileDescriptor ->
                PdfRenderer(parcelFileDescriptor).use { renderer ->
                    repeat(renderer.pageCount) {
                        // PdfRenderer allows only one open page at a time, so each page closes
                        // before the next opens. The height keeps the page's aspect ratio, and
                        // integer division truncates: 1080*792/612 is 1397.6, which becomes 1397.
                        renderer.openPage(it).use { page ->
                            val bitmap = Bitmap.createBitmap(
                                resources.displayMetrics.widthPixels,
                                resources.displayMetrics.widthPixels * page.height / page.width,
                                Bitmap.Config.ARGB_8888
                            )
                            // A null transform fits the page to the whole bitmap, so the screen
                            // width sets resolution: a 612x792 page on a 1080-pixel-wide screen
                            // becomes 1080x1397, about 6 MB in ARGB_8888.
                            page.render(
                                bitmap,
                                null,
                                null,
                                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                            )
                            // All page bitmaps stay in memory together.
                            list.add(bitmap)
                        }
                    }
                }
            }
        }
        // A PDF with zero pages yields an empty list.
        return list
    }

    private val binding by lazy {
        CommonLayoutRecyclerViewBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    /**
     * Reading this before the coroutine assigns it throws.
     */
    lateinit var bitmaps: List<Bitmap>
}
