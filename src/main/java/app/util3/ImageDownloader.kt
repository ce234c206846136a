/*
 * Saves images in one of two ways: a base64 data URL is decoded to a Bitmap and re-compressed at
 * quality 85 into Downloads/newsapp, while a plain URL is handed to DownloadManager. On Android Q
 * and later the data-URL path writes through a MediaStore Downloads entry from
 * openMediaStoreStream. Older versions write a file directly and then add an Images row for it.
 * Every outcome is reported only through a Toast, and exceptions are caught, not thrown.
 */
package app.util3

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.URLUtil
import android.widget.Toast
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

class ImageDownloader(@JvmField val context: Context) {

    fun saveBase64Image(dataUrl: String) {
        // The MIME type is found by substring anywhere in the URL, png first; it is checked before
        // any decoding.
        val mimeType = when {
            dataUrl.contains("image/png;") -> "image/png"
            dataUrl.contains("image/jpeg;") || dataUrl.contains("image/jpg;") -> "image/jpeg"
            else -> null
        }

        if (mimeType == null) {
            Toast.makeText(context, "Download failed: file format not supported", Toast.LENGTH_LONG).show()
            return
        }

        try {
            // The name is the current millis plus an extension that needs the full
            // "data:image/...;base64," prefix, so a URL carrying the type under another prefix
            // gets a name ending in a bare dot.
            val fileName = "${System.currentTimeMillis()}.${
                when {
                    dataUrl.contains("data:image/png;base64,") -> "png"
                    dataUrl.contains("data:image/jpeg;base64,") -> "jpeg"
                    dataUrl.contains("data:image/jpg;base64,") -> "jpg"
                    else -> ""
                }
            }"

            // Uses the same tests as mimeType, so after the null check above this is never null.
            val compressFormat = when {
                dataUrl.contains("image/png;") -> Bitmap.CompressFormat.PNG
                dataUrl.contains("image/jpeg;") || dataUrl.contains("image/jpg;") -> Bitmap.CompressFormat.JPEG
                else -> null
            }

            // Only the three known prefixes are stripped; any other leading text stays in the
            // input, and Base64.decode then throws IllegalArgumentException into the catch.
            val imageBuffer = Base64.decode(
                dataUrl
                    .replace("data:image/png;base64,", "")
                    .replace("data:image/jpeg;base64,", "")
                    .replace("data:image/jpg;base64,", ""),
                Base64.DEFAULT
            )
            // decodeByteArray returns null for undecodable bytes, which throws into the catch below
            // before any file or entry is created.
            val result = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.size)
                ?: throw IllegalArgumentException("Image could not be decoded")

            // MediaStore.Downloads and RELATIVE_PATH exist only from API 29, so
            // openMediaStoreStream is called only on this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val stream = openMediaStoreStream(fileName, mimeType)
                if (stream != null) {
                    stream.use { out ->
                        compressFormat?.let { result.compress(it, 85, out) }
                        out.flush()
                    }
                }
            } else {
                // Before Q the file goes straight into the public Downloads folder, which needs
                // storage write permission; mkdirs creates newsapp on first use.
                val directory = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ).toString() + "/newsapp"
                )

                if (!directory.exists()) directory.mkdirs()

                val file = File(directory.path, fileName)
                val fos = FileOutputStream(file)
                fos.use { out ->
                    compressFormat?.let { result.compress(it, 85, out) }
                    out.flush()
                }
                // The absolute path goes into the DATA column so the image is indexed under
                // Images; the returned uri is not used.
                val path = "$directory/$fileName"
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                    put(MediaStore.Images.Media.DATA, path)
                }
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }
            Toast.makeText(context, "File successfully downloaded", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_LONG).show()
        }
    }

    fun downloadImage(imageUrl: String, contentDisposition: String?, mimeType: String?) {
        if (!URLUtil.isValidUrl(imageUrl)) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_LONG).show()
            return
        }

        try {
            // Without both headers the name is the last "/" segment of the raw URL string, query
            // included: "a/b/c.jpg?w=1" gives "c.jpg?w=1".
            val fileName = if (contentDisposition != null && mimeType != null) {
                URLUtil.guessFileName(imageUrl, contentDisposition, mimeType)
            } else {
                File(imageUrl).name
            }

            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val uri = Uri.parse(imageUrl)

            // The system service downloads in the background and shows a notification when done;
            // the enqueue id is dropped, so the Toast only confirms the request was queued.
            val request = DownloadManager.Request(uri).apply {
                setTitle(fileName)
                setDescription(fileName)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }

            downloadManager.enqueue(request)

            Toast.makeText(context, "Downloading File", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Creates a Downloads row under Downloads/newsapp/ and opens a stream on it; the result is
     * null when insert returns no uri, and the caller must close the stream.
     */
    @Throws(FileNotFoundException::class)
    fun openMediaStoreStream(fileName: String, mimeType: String): OutputStream? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "${Environment.DIRECTORY_DOWNLOADS}/newsapp/"
            )
        }
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        return uri?.let { resolver.openOutputStream(it) }
    }
}
