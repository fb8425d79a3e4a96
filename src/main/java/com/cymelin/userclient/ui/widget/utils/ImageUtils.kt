/*
 * Groups photo helpers built on Android's bitmap, EXIF and MediaStore APIs. saveImage decodes a
 * picture through ImageUtil, turns it upright with rotateImageView, scales it with BitmapUtils and
 * hands it to saveImageData, which writes a JPEG into app-private files and returns its absolute
 * path, or an empty string on failure. saveImageToDCIM instead inserts a MediaStore entry under
 * DCIM, streams the JPEG into it and removes the entry if the write fails. The remaining helpers
 * read a bitmap from a Uri or delete by Uri or file path.
 */
package com.cymelin.userclient.ui.widget.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.cymelin.mvp.utils.ZLLog
import com.cymelin.userclient.utils.BitmapUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 图片
 * ImageUtils
 */

object ImageUtils {


    /**
     * 读取照片属性
     */
    private fun readPictureDegree(path: String?): Int {
        // Only the three rotate tags change degree; normal, mirrored or missing orientation and an
        // unreadable file leave 0. A null path throws NullPointerException from the !!, which the
        // IOException catch does not take.
        var degree = 0
        try {
            //获取指定path下的图片的属性，比如大小、方向等等
            val exifInterface =
                ExifInterface(path!!)
            //获取图片在手机上的方向
            val orientation =
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            //判断图片方向
            when (orientation) {
                //顺时针旋转90度
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                //顺时针旋转180度
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                //顺时针旋转270度
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * 处理照片方向
     */
    fun rotateImageView(path: String,bitmap: Bitmap):Bitmap{

        //旋转图片 动作
        //读取图片属性，图片方向角度
        val degree = readPictureDegree(path)
        // postRotate turns clockwise by degree, and createBitmap with filter true resamples into
        // the rotated size, so a 600x800 source with degree 90 comes out 800x600.
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        //调整方向
        val bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)

        return bitmap1

    }

    /**
     * 保存图片到本地...
     */
    fun saveImageToDCIM(context: Context, image: Bitmap, name: String): Uri? {
        // MediaStore date columns are in seconds, so the millisecond clock is divided by 1000.
        // RELATIVE_PATH exists from API 29 on.
        val time = System.currentTimeMillis()
        val cv = ContentValues().apply {
            // 调用android提供的ContentValues对象来保存相片信息，这样操作系统会自动完成图片的管理
            // 保存到DCIM下
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            // 显示名
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            // mimeType
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // 创建时间
            put(MediaStore.Images.Media.DATE_ADDED, time / 1000)
            // 修改时间
            put(MediaStore.Images.Media.DATE_MODIFIED, time / 1000)
        }
        // 获得ContentResolver对象
        val resolver = context.contentResolver
        // 插入数据
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv)
        // A null uri from insert skips the write and null is returned.
        try {
            uri?.let { insertUri ->
                val outputStream = resolver.openOutputStream(insertUri)
                outputStream.use {
                    val result = image.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    if (!result) {
                        // Turning a failed compress into IOException sends it to the catch below,
                        // which deletes the inserted entry and returns null.
                        throw IOException("Failed to compress")
                    }
                }
                // Clearing first makes the update touch only IS_PENDING and DATE_EXPIRES, not the
                // name, type or dates inserted above.
                cv.clear()
                //保存完成，更新状态
                cv.put(MediaStore.Images.Media.IS_PENDING, 0)
                cv.putNull(MediaStore.Images.Media.DATE_EXPIRES)
                resolver.update(insertUri, cv, null, null)
            }
        } catch (e: IOException) {
            // 保存失败时删除已插入的条目
            uri?.let { resolver.delete(it, null, null) }
            return null
        }
        return uri
    }

    /**
     * 保存图片到本地目录...
     */
    fun saveImage(context: Context, imageUrl: String, quality: Int):String{

        // RGB_565 stores 2 bytes per pixel with no alpha, half of what ARGB_8888 takes.
        val parmeter = BitmapFactory.Options()
        parmeter.inPreferredConfig = Bitmap.Config.RGB_565

        // 图片地址获取图片
        var bitmap =
            ImageUtil.getBitmapFromUri(context, UriUtils.getImageContentUri(context, imageUrl), parmeter)
        if (bitmap != null) {

            // 旋转一下图片
            bitmap = rotateImageView(imageUrl, bitmap!!)
            // 对图片裁剪处理
            bitmap = BitmapUtils.compressByScale(bitmap, 600, 800, true)

        }

        if (bitmap != null){

            // The millisecond clock is the file name, so two saves in the same millisecond write
            // the same file, the second replacing the first.
            val time = System.currentTimeMillis().toString()

            return ImageUtils.saveImageData(context,bitmap!!,time,quality)

        }else{
            // An empty string, here or from saveImageData, means the image could not be decoded
            // or written.
            return ""
        }

    }

    /**
     * 保存图片本地-目录
     */
    fun saveImageData(context: Context,image:Bitmap,name:String,quality:Int):String{

        // 保存本地
        val out: FileOutputStream = context.openFileOutput(name + ".jpg",
            Context.MODE_PRIVATE
        )

        // use closes the stream whether compress succeeds or throws; quality goes straight to JPEG
        // compression on its 0 to 100 scale.
        val result = out.use {
            image.compress(
                Bitmap.CompressFormat.JPEG, quality, it)
        }
        // The path returned matches where openFileOutput put the file: filesDir followed by
        // name.jpg.
        if (!result) return ""

        //获取路径
        return context.filesDir.absolutePath + "/" + name + ".jpg"

    }

    @Throws(IOException::class)
    fun deleteImage(context: Context, uri: Uri) {
        // Only content uris are handled; any other scheme returns without deleting anything.
        if ("content" == uri.scheme) {
            context.contentResolver.openFileDescriptor(uri, "w")?.use { pfd ->
                ZLLog.d("测试", "deleteImageCollection() called : ${context.contentResolver.delete(
                    uri, null, null
                )}")
                pfd.close()
            }
        }
    }

    @Throws(IOException::class)
    fun getBitmapFromUri(context: Context, uri: Uri, options: BitmapFactory.Options): Bitmap? {
        // A null result means either that no descriptor was opened or that BitmapFactory could not
        // decode the data.
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        if (parcelFileDescriptor != null) {
            val fileDescriptor = parcelFileDescriptor.fileDescriptor
            val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            parcelFileDescriptor.close()
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Returns true only when the path names an existing regular file that delete removed;
     * directories, missing paths and failed deletes return false and are logged.
     */
    fun deleteSingleFile(filePath: String): Boolean {
        var bool = false
        val file = File(filePath)
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile) {
            if (file.delete()) {
                ZLLog.d("删除文件","删除单个文件: $filePath，成功！")
                bool = true
            } else {
                ZLLog.d("删除文件",filePath + "，失败！")
            }
        } else {
            ZLLog.d("删除文件：",filePath + "，不存在！")
        }
        return bool
    }

}
