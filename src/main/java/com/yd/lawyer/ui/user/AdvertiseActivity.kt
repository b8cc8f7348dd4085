/*
 * Lets the user write feedback text, attach up to three compressed pictures shown in a
 * three-column grid, and submit both together. Submitting can take two requests. If pictures were
 * picked, all their files are uploaded in one request, and the URL list it returns is sent with
 * the trimmed text to the feedback endpoint. With no pictures, the feedback is sent with an empty
 * image list. `imageWrapperList` is the same list the adapter displays and `takePhoto` appends to,
 * so every change must be followed by an adapter refresh. Only a feedback response with code 200
 * closes the screen.
 */
package com.yd.lawyer.ui.user

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.rxjava2.BaseObserver
import com.common.baselibrary.rxjava2.ResponseCallBack
import com.common.baselibrary.rxjava2.utils.FileReqParams
import com.common.baselibrary.rxjava2.utils.JSONReqParams
import com.google.gson.Gson
import com.yd.lawyer.R
import com.yd.lawyer.adepter.ForumPostPicAdapter
import com.yd.lawyer.bean.ImageUploadResponse
import com.yd.lawyer.tools.components.adapters.ImageWrapper
import com.yd.lawyer.tools.media.PicChooser
import com.yd.lawyer.tools.recylcerview.GridSpacingItemDecoration
import com.yd.lawyer.tools.widgets.RetrofitHelper
import com.yd.lawyer.widgets.immersionbar.ImmersionBar
import com.yd.lawyer.widgets.utils.MIMEConstant
import com.yd.lawyer.widgets.utils.RequestBean

import java.io.File

import kotlinx.android.synthetic.main.activity_advertise.*

import org.json.JSONArray
import org.wavestudio.core.tools.ArrayUtils
import org.wavestudio.core.tools.DimensionHelper
import org.wavestudio.core.tools.ToastHelper
import org.wavestudio.core.tools.interfaces.ContentConverter
import org.wavestudio.core.widgets.titlebar.DefaultButtonHandler

class AdvertiseActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in initRv, which beforeSetView runs, so the later `!!` uses depend on that setup
     * having happened first.
     */
    private var adapter: ForumPostPicAdapter<ImageWrapper>? = null
    /**
     * This list instance is handed to the adapter, so appending to it and notifying the adapter is
     * how new pictures appear; its size also limits how many more can be picked.
     */
    private var imageWrapperList: MutableList<ImageWrapper>? = ArrayList()
    /**
     * Used both as the adapter's limit and to work out the remaining picks: with one picture
     * already chosen, the chooser is asked for 3 - 1 = 2.
     */
    private val albumMax = 3

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AdvertiseActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_advertise
    }

    override fun beforeSetView() {
        initView()
        initRv()
    }

    /**
     * Only the submit view is handled; clicks on any other view do nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            submit_tv -> {
                uploadAllFile()
            }
        }
    }

    private fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        // The title bar's right button opens AdevertiseDetailActivity.
        titleBar.setButtonHandler(object : DefaultButtonHandler(this) {
            override fun onRightClick(view: View?) {
                AdevertiseDetailActivity.start(this@AdvertiseActivity)
            }
        })
        submit_tv.setOnClickListener(this)
    }


    private fun uploadAllFile() {
        // This progress indicator spans both requests. It is closed by the feedback callbacks, or
        // by a rejected or failed upload.
        showProgress()
        val files: MutableList<File> =
            ArrayList()
        val uploadWrappers =
            imageWrapperList!!
        // With two pictures, both files go into a single upload; with none, the upload is skipped
        // and the feedback carries an empty images array.
        if (uploadWrappers.size > 0) {
            for (wrapper in uploadWrappers) {
                files.add(wrapper.file)
            }
            uploadFile(files)
        } else {
            addFeedBack(ArrayList<String>())
        }
    }

    private fun uploadFile(files: List<File>) {
        // All picked files go into one request body, each tagged with the image MIME type.
        val requestBody = FileReqParams.create(files, MIMEConstant.Image.mime)
        RetrofitHelper.getInstance()
            .appUploadFile(requestBody)
            .subscribe(
                BaseObserver(
                    this, true,
                    object : ResponseCallBack<String> {
                        override fun onSuccess(t: String) {
                            closeProgress()
                            // The response is parsed twice: first as the generic envelope to check
                            // the code, then as ImageUploadResponse to read the URLs, but only
                            // once the code is 200.
                            val base: RequestBean = Gson().fromJson(
                                t.toString(),
                                RequestBean::class.java
                            )
                            // On a non-200 code the server message is shown and no feedback is
                            // sent, so the text and pictures stay on screen.
                            if (base.code != 200) {
                                toast(base.msg)
                                return
                            }
                            val imageResult = Gson().fromJson(
                                t.toString(),
                                ImageUploadResponse::class.java
                            )
                            addFeedBack(imageResult.data.url)
                        }

                        override fun onFault(errorMsg: String?) {
                            closeProgress()
                        }
                    })
            )
    }

    private fun addFeedBack(urls: List<String>) {
        // Copying the URLs into a JSONArray sends "images" as a JSON array; an empty list becomes
        // [].
        val array = JSONArray()
        for (url in urls) {
            array.put(url)
        }
        val requestBody = JSONReqParams.construct()
            .put(
                "content", etContent.text.toString().trim { it <= ' ' }
            )
            .put("images", array)
            .buildRequestBody()
        RetrofitHelper.getInstance()
            .appAddFeedBack(requestBody)
            .subscribe(
                BaseObserver(
                    this, false,
                    object : ResponseCallBack<String> {
                        override fun onSuccess(t: String) {
                            closeProgress()
                            val base: RequestBean = Gson().fromJson(
                                t.toString(),
                                RequestBean::class.java
                            )
                            val code = base.code
                            // Both branches show the server's message, but only a 200 response
                            // closes the activity.
                            if (code != 200) {
                                toast(base.msg)
                                return
                            } else {
                                toast(base.msg)
                                finish()
                            }
                        }

                        override fun onFault(errorMsg: String?) {
                            closeProgress()
                        }
                    })
            )
    }

    private fun initRv() {
        adapter = ForumPostPicAdapter<ImageWrapper>(
            this,
            imageWrapperList,
            // Picked local files are shown from disk, others by their URL
            object : ContentConverter<Any, ImageWrapper?> {
                override fun convert(param: ImageWrapper?): Any {
                    // Assumes the adapter never passes a null wrapper.
                    return if (param!!.isFile) param.file else param.url
                }
            }
        )
        adapter!!.placeHolder = R.mipmap.uploadimagefk
        adapter!!.max = albumMax
        photo_rv_list.adapter = adapter
        // The decoration's span count of 3 matches the GridLayoutManager's span count below, so
        // changing the column count means changing both.
        photo_rv_list.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DimensionHelper.dip2px(6f),
                false
            )
        )
        photo_rv_list.layoutManager = GridLayoutManager(this, 3)
        // Tapping the adapter's add cell opens the picture chooser.
        adapter!!.setOnAddPictureClickListener(object : ForumPostPicAdapter.OnAddPictureClickListener {
            override fun onAddPictureClick() {
                takePhoto()
            }
        })
        adapter!!.setOnRemovePictureListener(object : ForumPostPicAdapter.OnRemovePictureListener<ImageWrapper> {
            override fun onRemovePicture(deletePicture: ImageWrapper) {

            }
        })
    }


    fun takePhoto(
    ) {
        // The chooser is limited to the slots still free, so the list cannot exceed albumMax.
        PicChooser.selectPicturesWithCompress(this,
            albumMax - imageWrapperList!!.size,
            object : PicChooser.CompressCallback {
                override fun beforeCompress() {
                }

                override fun result(compressFiles: List<File?>) {
                    // Each compressed file is wrapped in an ImageWrapper and appended to the
                    // shared list the adapter shows.
                    imageWrapperList!!.addAll(
                        ArrayUtils.listToList(
                            compressFiles,
                            object : ContentConverter<ImageWrapper, File?> {
                                override fun convert(param: File?): ImageWrapper {
                                    return ImageWrapper(param)
                                }
                            }))
                    // A full refresh is used because the list was changed in place.
                    adapter!!.notifyDataSetChanged()
                }

                override fun error() {
                    // A compression error only shows a toast and leaves the list unchanged.
                    ToastHelper.show("图片压缩出错")
                }
            }
        )
    }
}
