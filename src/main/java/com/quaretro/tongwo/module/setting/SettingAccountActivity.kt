/*
 * Lets the user change the account's avatar and nickname. The avatar goes through pickAvatar, then
 * startCrop, then onActivityResult. That last step shows a loading indicator and hands the cropped
 * file to SettingViewModel.uploadAvatar. Either avatarUploaded or avatarMessage then ends the
 * indicator. bindUser draws both rows once at creation and again on each change the repository
 * reports, so an upload or a nickname saved in EditNickActivity shows here without extra calls.
 */
package com.quaretro.tongwo.module.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.base.App
import app.cache.UserRepository
import app.inject.ViewIds
import app.media.ImageLoader
import app.media.Toaster
import app.model.EventSummary
import app.settings.inject.SettingAccountActivityBase
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quaretro.tongwo.R
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Account: the avatar (picked, cropped square, then compressed and uploaded as in onboarding) and
 * the nickname, edited in EditNickActivity. Both rows follow the repository's user.
 */
class SettingAccountActivity : SettingAccountActivityBase() {

    /**
     * Must be assigned before onCreate runs, because onCreate reads it at once. Reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserRepository

    private val viewModel: SettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_account)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Binding straight away from the current user fills both rows before the live data
        // delivers. The observer then rebinds on every later change while this activity is at
        // least started.
        bindUser(userRepository.getUser())
        userRepository.getUserLiveData().observe(this) { bindUser(it) }
        // The !! makes a layout without this row fail at startup instead of silently leaving the
        // row without an action.
        ViewUtils.setThrottledClickAction(findViewById<View>(R.id.llAvatar)!!) { pickAvatar() }
        ViewUtils.setThrottledClickAction(findViewById<View>(R.id.llNick)!!) {
            startActivity(Intent(this, EditNickActivity::class.java))
        }
        // Both upload outcomes end the loading shown in onActivityResult, but only the message
        // outcome also shows a toast with its text.
        viewModel.avatarUploaded.observe(this) { dismissLoading() }
        viewModel.avatarMessage.observe(this) {
            dismissLoading()
            Toaster.createNormalToast(App.getInstance(), it.message).show()
        }
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    /**
     * Each call starts a new Glide request on the same ImageView, which replaces any earlier
     * request for that view. The default avatar shows until the new image is ready, including when
     * detail.url is empty.
     */
    private fun bindUser(user: EventSummary) {
        val ivAvatar = findViewById<ImageView>(ViewIds.ivAvatar)!!
        Glide.with(ivAvatar).load(user.detail.url).apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.mipmap.ic_default_user_avatar).into(ivAvatar)
        findViewById<TextView>(ViewIds.tvNick)!!.text = user.note
    }

    /**
     * Cancelling the album does nothing. A result uses only the first chosen photo, and an empty
     * result shows the same local-avatar error toast as a failed crop.
     */
    private fun pickAvatar() {
        EasyPhotos.createAlbum(this, true, false, ImageLoader.getEngine())
            .setFileProviderAuthority("com.quaretro.tongwo.easyphotos.fileprovider")
            .setOriginalMenu(false, true, "")
            .setPuzzleMenu(false)
            .setCameraLocation(0)
            .start(object : SelectCallback() {
                override fun onCancel() {
                }

                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // firstOrNull gives null for an empty list, which sends control to the run
                    // branch and its toast.
                    val photo = photos.firstOrNull()
                    photo?.let {
                        startCrop(it)
                    } ?: run {
                        Toaster.createNormalToastFromRes(App.getInstance(), R.string.error_get_local_avatar).show()
                    }
                }
            })
    }

    private fun startCrop(photo: Photo) {
        // The crop always writes to the same file in cacheDir, so each new crop overwrites the
        // previous one before it is uploaded.
        val uri = Uri.fromFile(File(cacheDir, "avatar_crop.jpg"))
        // The 1:1 ratio makes every cropped avatar square. The result comes back through
        // onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(photo.uri, uri).withAspectRatio(1.0f, 1.0f).start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop that returns data is handled. A cancelled crop, a missing intent
        // or another request code leaves the screen unchanged.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val resultUri = UCrop.getOutput(data)
            resultUri?.let {
                // Loading is shown before the upload starts and is dismissed by whichever observer
                // fires first.
                showLoading()
                viewModel.uploadAvatar(this, it)
            } ?: run {
                Toaster.createNormalToastFromRes(App.getInstance(), R.string.error_get_local_avatar).show()
            }
        }
    }
}
