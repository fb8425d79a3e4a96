package com.cymelin.userclient.provider;

import androidx.core.content.FileProvider;

/**
 *  Desc： 选择图片相册权限配置
 */
public class ImageSelectorProvider extends FileProvider{
}
