/*
 * Hosts the onboarding steps for a new user's avatar and nickname, using a UserOperationalModel
 * from the launching intent whose avatar flag picks the first step. The view model's events drive
 * the rest: a pick request opens the photo album, the chosen photo is cropped square, the crop
 * result is handed back for upload, a true nick event stacks the nickname step, and a saved
 * nickname opens the main screen.
 */
package com.quaretro.tongwo.module.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import app.base.App
import app.base.BaseFragment
import app.media.ImageLoader
import app.media.Toaster
import app.auth.AvatarFragment
import app.auth.NickFragment
import app.auth.UserOperationalActivityBase
import app.user.state.UserOperationalModel
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.yalantis.ucrop.UCrop
import com.quaretro.tongwo.MainActivity
import com.quaretro.tongwo.R
import java.io.File

class UserOperationalActivity : UserOperationalActivityBase() {

    private val viewModel: UserOperationalViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_operational)
        // The intent must carry this extra as a UserOperationalModel; if it is absent the cast
        // fails and onCreate throws.
        viewModel.model = intent.getSerializableExtra("args_operational_model") as UserOperationalModel
        // After recreation the fragment manager restores the fragments itself, and adding the step
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            setupFragment()
        }
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    private fun setupFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val loginFlowFragment: BaseFragment
        val loginFlowFragmentTag: String
        // For example, a model whose avatar flag is already true skips straight to the nickname
        // step.
        if (!viewModel.model.hasSetupInitialAvatar) {
            loginFlowFragment = AvatarFragment()
            loginFlowFragmentTag = "tag_login_flow_fragment"
        } else {
            loginFlowFragment = NickFragment()
            loginFlowFragmentTag = "tag_login_flow_nick_fragment"
        }
        // The first step is not put on the back stack, so Back from it leaves the activity.
        fragmentTransaction.add(R.id.flContent, loginFlowFragment, loginFlowFragmentTag)
        fragmentTransaction.commit()
    }

    private fun observeViewModel() {
        viewModel.pickAvatarEvent.observe(this) {
            val albumBuilder = EasyPhotos.createAlbum(this, true, false, ImageLoader.getEngine())
            albumBuilder.setFileProviderAuthority("com.quaretro.tongwo.easyphotos.fileprovider")
            albumBuilder.setOriginalMenu(false, true, "")
            albumBuilder.setPuzzleMenu(false)
            albumBuilder.setCameraLocation(0)
            albumBuilder.start(object : SelectCallback() {
                override fun onCancel() {
                }

                // Only the first selected photo is used; an empty list shows the error toast
                // instead of cropping.
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    val photo = photos.firstOrNull()
                    photo?.let {
                        startCrop(it)
                    } ?: run {
                        Toaster.createNormalToastFromRes(App.getInstance(), R.string.error_get_local_avatar).show()
                    }
                }
            })
        }
        viewModel.avatarUploadResult.observe(this) {
            // Runs for both true and false, closing the loading that was shown when the crop
            // result was handed over.
            dismissLoading()
        }
        viewModel.showNickEvent.observe(this) {
            // On false the user stays on the avatar step.
            if (!it) return@observe
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.flContent, NickFragment(), "tag_login_flow_nick_fragment")
            // Added over the avatar fragment with a back stack entry, so Back returns to the
            // avatar step.
            fragmentTransaction.addToBackStack("tag_login_flow_nick_fragment")
            fragmentTransaction.commit()
        }
        viewModel.nickSaveResult.observe(this) {
            if (it) {
                goToMain()
            }
        }
    }

    private fun goToMain() {
        val intent = Intent(this@UserOperationalActivity, MainActivity::class.java)
        // Clearing the task removes this activity and anything under it, so Back from the main
        // screen does not return to onboarding.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun startCrop(photo: Photo) {
        val uri = Uri.fromFile(File(cacheDir, "avatar_crop.jpg"))
        // Locked to a 1:1 ratio, and each crop writes to the same cache file; UCrop reports back
        // through onActivityResult below.
        UCrop.of(photo.uri, uri).withAspectRatio(1.0f, 1.0f).start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled crops and other request codes are ignored without any message.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val resultUri = UCrop.getOutput(data)
            resultUri?.let {
                showLoading()
                viewModel.uploadAvatar(this,it)
            } ?: kotlin.run {
                Toaster.createNormalToastFromRes(App.getInstance(), R.string.error_get_local_avatar).show()
            }
        }
    }
}
