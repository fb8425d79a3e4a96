/*
 * Puts image and video files into the device's shared media store so gallery apps can see them,
 * and reports each outcome as text through OnSaveFileListener. On Android 10 (Q) and above, a new
 * MediaStore row is inserted through the ContentResolver and the file's bytes are streamed into it
 * with Okio. Below Q, no copy is made: the existing path is handed to MediaScannerConnection to be
 * indexed where it is. getMimeType picks the image MIME type from the file name, and
 * initPicturePath gives the app-specific pictures directory.
 */
package com.cymelin.userclient.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.IOException
import java.net.URLConnection

object FileSaveUtils {
    /**
     * 初始化图片路径
     * @return 路径
     */
    @JvmStatic
    fun initPicturePath(context: Context):String{
        // getExternalFilesDir returns null when shared storage is not available, and the !! then
        // throws NullPointerException instead of returning a path.
        val file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val path = file!!.absolutePath
        val dir = File(path)
        // mkdir creates only the last directory, not missing parents, and its result is ignored,
        // so the same path is returned whether or not creation worked.
        if(!dir.exists()) {
            dir.mkdir()
        }
        return path
    }

    @JvmStatic
    fun saveImage(context: Context,imagePath:String?,onSaveFileListener: OnSaveFileListener?){
        // A null imagePath makes the File constructor throw, so callers must pass a real path even
        // though the parameter is nullable.
        val file = File(imagePath)
        Log.i("测试","保存图片："+file.path+":长度"+file.length())
        val mimeType = getMimeType(file)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val fileName = file.name
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // RELATIVE_PATH puts the new image under the shared DCIM folder with the source
                // file's name.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }

            val cResolver = context.contentResolver
            // insert creates an empty media row and returns its content Uri, or null when the
            // provider refuses it.
            val imageUri =
                cResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            if (imageUri == null) {
                onSaveFileListener?.onSaveFileInfo("图片保存失败")
                return
            }
            try {
                cResolver.openOutputStream(imageUri, "rw")!!.use { os ->
                    os.sink().apply {
                        // readAll pulls every byte from the buffered file source into the stream's
                        // sink; the inner use closes the file and the outer use closes the output
                        // stream.
                        file.source().buffer().use { it.readAll(this) }
                        // Success is reported only after the whole copy returned without an
                        // IOException.
                        onSaveFileListener?.onSaveFileInfo("图片保存成功")
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                onSaveFileListener?.onSaveFileInfo("图片保存失败")
            }

        } else {
            //低于Android10时通过MediaScannerConnection扫描文件
            MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf(mimeType)) { path, uri ->
                onSaveFileListener?.onSaveFileInfo("图片已成功保存到$path")
            }
        }
    }


    @JvmStatic
    fun saveVideo(context: Context,videoPath:String,onSaveFileListener: OnSaveFileListener?){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){//Android10及以上
            val file = File(videoPath)
            // On this path the source file is deleted once it has been copied into MediaStore, so
            // only the media-store copy remains.
            saveVideoFile(context, file, onSaveFileListener)
        }else{//低于Android10
            MediaScannerConnection.scanFile(context,
                arrayOf(videoPath), arrayOf("video/mp4")) { path, uri ->
                    // mp4文件路径
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    // After the scan finishes, the same file is also announced with the older
                    // scan-file broadcast.
                    val videoFile = File(videoPath)
                    val uri = Uri.fromFile(videoFile)
                    intent.data = uri
                    context.sendBroadcast(intent)
                    onSaveFileListener?.onSaveFileInfo("图片已成功保存到$path")
                }
        }
    }

    /**
     * Parsed on every save to give the collection that new video rows are inserted into.
     */
    private const val VIDEO_BASE_URI = "content://media/external/video/media"

    private fun saveVideoFile(context: Context,file: File, onSaveFileListener: OnSaveFileListener?) {
        val displayName = file.name
        val title = file.name
        // The same ContentValues is reused for the later update, so that update also rewrites the
        // title, name and MIME type along with IS_PENDING.
        val values = ContentValues(3).apply {
            put(MediaStore.Video.Media.TITLE, title)
            put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        }
        val cResolver = context.contentResolver
        // No RELATIVE_PATH is set, so the provider chooses the folder the video lands in.
        val videoURI = cResolver.insert(Uri.parse(VIDEO_BASE_URI), values)
        if (videoURI == null) {
            onSaveFileListener?.onSaveFileInfo("视频保存失败")
            return
        }
        try {
            cResolver.openOutputStream(videoURI, "rw")!!.use { os ->
                os.sink().apply {
                    file.source().buffer().use { it.readAll(this) }
                    // Setting IS_PENDING to 0 makes the row visible to other apps once the bytes
                    // are written.
                    values.put(MediaStore.Video.Media.IS_PENDING, 0)
                    cResolver.update(videoURI, values, null, null)
                    // The return value of delete is ignored; a failed delete leaves the source
                    // file in place.
                    file.delete()
                    // The four-argument query taking a Bundle exists from API 26; this method is
                    // only called from the API 29+ branch of saveVideo, so the check always
                    // passes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val cursor =
                            context.contentResolver.query(videoURI, null, null, null)
                        if (cursor != null) {
                            // Success is reported whenever the query returns a cursor; the row
                            // count is only logged.
                            val size = cursor.count
                            onSaveFileListener?.onSaveFileInfo("视频保存成功")
                            Log.e("writeFile", "writeFile result :$size")
                            cursor.close()
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            onSaveFileListener?.onSaveFileInfo("视频保存失败")
        }
    }

    private fun getMimeType(file: File): String {
        return URLConnection.getFileNameMap().getContentTypeFor(file.name) ?: "image/*"
    }

    /**
     * One callback carries both success and failure, as a readable text message.
     */
    interface OnSaveFileListener{
        fun onSaveFileInfo(info: String)
    }
}
