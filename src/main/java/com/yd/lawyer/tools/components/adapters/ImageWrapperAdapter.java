package com.yd.lawyer.tools.components.adapters;

import android.content.Context;

import com.yd.lawyer.adepter.ForumPostPicAdapter;

import java.util.List;

import org.wavestudio.core.tools.interfaces.ContentConverter;

/**
 * Picture grid whose items convert to a url or path string; the grid itself is ForumPostPicAdapter.
 */
public class ImageWrapperAdapter<DATA> extends ForumPostPicAdapter<DATA> {

    public ImageWrapperAdapter(Context context, List<DATA> dataList, ContentConverter<String, DATA> contentConverter) {
        super(context, dataList, contentConverter::convert);
    }
}
