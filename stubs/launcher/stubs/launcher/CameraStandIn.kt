// Stand-in for the device's back camera under CameraX (a device, which Robolectric does not have),
// as Robolectric shadows of the CameraX calls the app makes: the camera provider binds the use
// cases without a camera service, the image analysis gets the camera's frames (a receipt photo,
// src/test/resources/receipts/receipt_harbour_cafe.png, or the file -Dpayday.cameraPhoto names)
// every 100 ms while bound, and a still capture writes that photo as a JPEG to the capture's file.
package stubs.launcher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import kotlin.concurrent.thread
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/** What the camera sees. */
object CameraPhoto {
    fun file(): File = System.getProperty("payday.cameraPhoto")?.let(::File)
        ?: File(CameraPhoto::class.java.getResource("/receipts/receipt_harbour_cafe.png")!!.toURI())

    fun bitmap(): Bitmap = BitmapFactory.decodeFile(file().path)
}

@Implements(value = ProcessCameraProvider::class, isInAndroidSdk = false)
class CameraProviderStandIn {
    @Volatile
    private var bound = false

    @Implementation
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        bound = true
        useCases.filterIsInstance<ImageAnalysis>().forEach { analysis ->
            val standIn = Shadow.extract<ImageAnalysisStandIn>(analysis)
            val analyzer = standIn.analyzer ?: return@forEach
            val frame = CameraPhoto.bitmap()
            thread(isDaemon = true, name = "camera stand-in") {
                while (bound && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    try {
                        // Posts a frame every 100 ms without waiting for the last one to be
                        // closed, since closing does nothing here. CameraX delivers the next frame
                        // only after the analyzer closes the current one.
                        standIn.executor!!.execute { analyzer.analyze(Frame(frame)) }
                    } catch (e: RejectedExecutionException) {
                        break
                    }
                    Thread.sleep(100)
                }
            }
        }
        // The selector is ignored, and every call on the returned camera gives null. CameraX binds
        // the selected camera and returns its control and info.
        return java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Camera::class.java)) { _, _, _ -> null } as Camera
    }

    @Implementation
    fun unbindAll() {
        bound = false
    }
}

/** ProcessCameraProvider.getInstance, as Kotlin callers reach it (through the companion). */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion", isInAndroidSdk = false)
class CameraProviderCompanionStandIn {
    private val provider by lazy {
        ProcessCameraProvider::class.java.declaredConstructors.single { it.parameterCount == 1 }.apply { isAccessible = true }
            .let { it.newInstance(it.parameterTypes[0].getDeclaredConstructor().newInstance()) } as ProcessCameraProvider
    }

    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
        CallbackToFutureAdapter.getFuture { it.set(provider); "camera provider" }
}

@Implements(value = ImageAnalysis::class, isInAndroidSdk = false)
class ImageAnalysisStandIn {
    var executor: Executor? = null
    var analyzer: ImageAnalysis.Analyzer? = null

    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }
}

@Implements(value = ImageCapture::class, isInAndroidSdk = false)
class ImageCaptureStandIn {
    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        // Only file outputs work here, and the photo is written on the calling thread before the
        // callback is posted. CameraX also saves to MediaStore or a stream and captures off the
        // caller's thread.
        val file = options.file!!
        file.outputStream().use { CameraPhoto.bitmap().compress(Bitmap.CompressFormat.JPEG, 95, it) }
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }
}

/** One preview frame: the photo as an RGBA image. */
private class Frame(private val bitmap: Bitmap) : ImageProxy, ImageInfo {
    private var crop = Rect(0, 0, bitmap.width, bitmap.height)
    override fun close() = Unit
    override fun getCropRect() = crop
    override fun setCropRect(rect: Rect?) {
        crop = rect ?: Rect(0, 0, bitmap.width, bitmap.height)
    }
    override fun getFormat() = ImageFormat.FLEX_RGBA_8888
    override fun getHeight() = bitmap.height
    override fun getWidth() = bitmap.width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
    override fun getImageInfo(): ImageInfo = this
    override fun getImage(): Image? = null
    override fun toBitmap(): Bitmap = bitmap
    override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
    override fun getTimestamp() = System.nanoTime()
    override fun getRotationDegrees() = 0
    override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
}
