/*
 * Android image helpers: reading a photo's EXIF orientation to turn a bitmap upright, saving a
 * bitmap as a JPEG into the shared DCIM collection through MediaStore, deleting an image by
 * content Uri, and decoding a bitmap from a Uri. The rotation helper calls the private degree
 * reader. Saving inserts a MediaStore row first, then writes the bytes into it and deletes the row
 * again if writing fails. The methods share no state.
 */
package com.cymelin.userclient.utils

import android.content.ContentResolver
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
import java.io.IOException

object ImageUtils {
    /**
     * 读取照片的旋转角度
     * 
     * @param path 照片路径
     * @return 角度
     */
    private fun readPictureDegree(path: String): Int {
        // Stays 0 when the tag is missing, normal, a mirrored value, or the file cannot be read,
        // so the rotation becomes a no-op.
        var degree = 0
        try {
            val exifInterface = ExifInterface(path)
            when (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * 旋转bitmap,使方向正确
     *
     * @param path   照片路径
     * @param bitmap bitmap
     * @return 正确方向的bitmap
     */
    fun rotateImageView(path: String, bitmap: Bitmap): Bitmap {
        //旋转图片 动作
        val matrix = Matrix()
        // With a filtered matrix, createBitmap sizes the result to the rotated bounds, so for 90
        // degrees a 4000x3000 bitmap comes back as 3000x4000.
        matrix.postRotate(readPictureDegree(path).toFloat())
        // 创建新的图片
        return Bitmap.createBitmap(
            bitmap, 0, 0,
            bitmap.width, bitmap.height, matrix, true
        )
    }

    fun saveImageToDCIM(context: Context, image: Bitmap, name: String): Uri {
        //保存的时间
        val calendar = System.currentTimeMillis()
        val resolver  = context.contentResolver
        // Create a new ContentValues object.
        val newImageDetails = ContentValues().apply {
            //保存路径
            put(MediaStore.Images.Media.RELATIVE_PATH,Environment.DIRECTORY_DCIM)
            //文件名字
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            //文件格式
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            //图片保存的时间（秒）
            put(MediaStore.Images.Media.DATE_ADDED, calendar / 1000)
            // MediaStore date columns are in seconds, so the millisecond time is divided by 1000,
            // e.g. 1500123 ms becomes 1500.
            put(MediaStore.Images.Media.DATE_MODIFIED, calendar / 1000)
        }

        //插入数据库然后返回Uri
        val myImageUri: Uri = resolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newImageDetails)!!

        // A null Uri from insert fails at the !! above with a NullPointerException, which is not
        // caught by this IOException handler.
        try {
            //开启输出流写入图片
            resolver.openOutputStream(myImageUri).use { outStream ->
                if (!image.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
                    // This is caught below, where the inserted row is deleted.
                    throw IOException("Failed to compress")
                }
            }
            //更新IS_PENDING状态，解除挂起
            newImageDetails.clear()
            // Clearing first means the update touches only these two columns.
            newImageDetails.put(MediaStore.Images.Media.IS_PENDING, 0)
            newImageDetails.putNull(MediaStore.Images.Media.DATE_EXPIRES)
            resolver.update(myImageUri, newImageDetails, null, null)
        } catch (e: IOException) {
            //写入失败时删除记录并抛出异常
            resolver.delete(myImageUri, null, null)
            // The row is removed before rethrowing, so the caller sees the failure and no empty
            // entry remains.
            throw e
        }
        // The inserted row's Uri is returned only when compressing and writing succeeded.
        return myImageUri
    }

    fun deleteImage(context: Context, uri: Uri) {

        // Uris with any other scheme, such as file, are ignored.
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            // If openFileDescriptor returns null, the delete is skipped; the number of rows
            // deleted goes into the message.
            context.contentResolver.openFileDescriptor(uri, "w")?.use {
                ZLLog.d("测试", "deleteImageCollection() called : ${context.contentResolver.delete(uri, null, null)}")
                it.close()
            }
        }
    }

    /**
     * Returns null on any exception, including a null descriptor hitting !!; options such as
     * inJustDecodeBounds also yield null.
     */
    fun getBitmapFromUri(context: Context, uri: Uri, options: BitmapFactory.Options): Bitmap? {
        try {
            val parcelFileDescriptor =
                context.contentResolver.openFileDescriptor(uri, "r")
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            parcelFileDescriptor.close()
            return image
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
