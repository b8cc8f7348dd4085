/*
 * Shows a dialog where the user picks up to three images in a three-column grid and passes their
 * files to a callback on confirm. Each build creates one image list that three parts share: the
 * adapter shows it, the picker result fills it, and the confirm listener reads it. Tapping the add
 * cell opens PicChooser for the slots still free. Confirm collects the files, or shows a toast and
 * keeps the dialog open when the list is empty. The context must be an Activity, because the
 * picker call casts it.
 */
package com.yd.lawyer.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyer.R;
import com.yd.lawyer.adepter.ForumPostPicAdapter;
import com.yd.lawyer.tools.components.adapters.ImageWrapper;
import com.yd.lawyer.tools.media.PicChooser;
import com.yd.lawyer.tools.recylcerview.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.wavestudio.core.tools.ArrayUtils;
import org.wavestudio.core.tools.DimensionHelper;
import org.wavestudio.core.tools.ToastHelper;

public class UploadMoreContractDialog extends Dialog {
    public UploadMoreContractDialog(Context context) {
        super(context);
    }

    public UploadMoreContractDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done after super.onCreate so the window exists; the dialog fills the screen width while
        // its height follows the content.
        this.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    public static class Builder {
        private Context context;
        private Callback callback;
        private UploadMoreContractDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public UploadMoreContractDialog build() {
            // Local to this build, so every dialog starts with no images.
            final List<ImageWrapper> imageWrapperList = new ArrayList<>();
            dialog = new UploadMoreContractDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_upload_more_contract, null);
            view.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no callback is set, confirm neither checks the list nor shows the
                    // toast.
                    if (callback != null) {
                        List<File> fileList = new ArrayList<>();
                        if (imageWrapperList.size() > 0) {
                            // Only the file is collected; the items here are created from picked
                            // files.
                            for (ImageWrapper imageWrapper : imageWrapperList)
                                fileList.add(imageWrapper.file);
                        } else {
                            ToastHelper.show("请上传图片");
                            return;
                        }
                        // The dialog goes to the caller, which decides when to dismiss it.
                        callback.callback(dialog, fileList);
                    }
                }
            });
            final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            // The adapter displays the local file for file-backed items and the url otherwise.
            final ForumPostPicAdapter<ImageWrapper> adapter = new ForumPostPicAdapter<>(context, imageWrapperList,
                    item -> item.isFile() ? item.file : item.url);
            adapter.setPlaceHolder(R.mipmap.uploadimagefk);
            // Matches the 3 used for the picker quota below, so the grid and the picker agree on
            // the limit.
            adapter.setMax(3);
            recyclerView.setAdapter(adapter);
            // The decoration's 3 columns match the GridLayoutManager's span count.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(6), false));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // With one image already chosen, the picker is asked for at most 3 - 1 = 2 more. The
            // cast throws ClassCastException for a context that is not an Activity.
            adapter.setOnAddPictureClickListener(() -> PicChooser.selectPicturesWithCompress((Activity) context, 3 - imageWrapperList.size(), new PicChooser.CompressCallback() {
                @Override
                public void beforeCompress() {

                }

                @Override
                public void result(List<File> fileList) {
                    // Each compressed file is wrapped and appended, then the grid is redrawn
                    // because the list was changed in place.
                    imageWrapperList.addAll(ArrayUtils.listToList(fileList, file -> new ImageWrapper(file)));
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void error() {

                }
            }));
            adapter.setOnRemovePictureListener(item -> {
            });
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Builds a fresh dialog on every call and shows it.
         */
        public void show() {
            build().show();
        }

        public interface Callback {
            public void callback(Dialog dialog, List<File> fileList);
        }
    }
}
