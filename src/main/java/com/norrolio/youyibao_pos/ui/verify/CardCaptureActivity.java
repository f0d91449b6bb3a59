/*
 * Scans a membership card code with the camera, sends the decoded text to the server through
 * VerifyCardDao, and on success opens CardInfoActivity with the card info the dao returns.
 * onCreate binds the toolbar and flash views through getActionBarToolbar before it attaches the
 * flash listener, and onResume then fills in the title and toolbar buttons. handleDecode is the
 * entry point from the scanner: it hands the text to handleResult. The lookup's outcome arrives on
 * the INetResult callbacks that this activity implements. A failed lookup closes the scanner, and
 * the right toolbar button swaps to VerifyActivity for manual entry.
 */
package com.norrolio.youyibao_pos.ui.verify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.model.VerifyCardDao;
import com.google.zxing.CaptureActivity;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;

/**
 * 会员卡扫描
 */
public class CardCaptureActivity extends CaptureActivity implements INetResult{
    
    private TextView mTitle;
    private Toolbar mActionBarToolbar;
    private ImageView mLeftButton;
    private ImageView mRightButton;
    private ImageView mFlash;
    
    /**
     * Built with this activity as its argument. onRequestSuccess later reads getVerifyCardInfo
     * from it, so one dao instance carries the lookup result from request to callback.
     */
    private VerifyCardDao dao=new VerifyCardDao(this);
    /**
     * Fetched lazily from CameraManager on the first flash tap and cached, so later taps reuse the
     * same Camera object.
     */
    private Camera camera;
    private Parameters parameter;
    

    /**
     * The lookups run once, guarded by mActionBarToolbar. If the layout has no toolbar id, every
     * call repeats them. mFlash is assigned here, so onCreate must call this before it touches
     * mFlash.
     */
    protected Toolbar getActionBarToolbar() {
        if (mActionBarToolbar == null) {
            mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
            mTitle = (TextView) findViewById(R.id.toolbar_title);
            mLeftButton = (ImageView) findViewById(R.id.toolbar_leftbtn);
            mRightButton = (ImageView) findViewById(R.id.toolbar_rightbtn);
            mFlash = (ImageView) findViewById(R.id.flash);
            
            if (mActionBarToolbar != null) {
                setSupportActionBar(mActionBarToolbar);
            }

        }
        return mActionBarToolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the listener below, because mFlash is null until getActionBarToolbar
        // assigns it.
        getActionBarToolbar();
        mFlash.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                controlFlash();
                
            }
        });
    }
    
    
    /**
     * 控制闪光灯
     */
     private void controlFlash() {
             if (camera == null) {
                     camera = CameraManager.get().getCamera();
             }
             // Parameters are read fresh on each tap, so the toggle follows the camera's current
             // flash mode rather than a remembered one.
             parameter =  camera.getParameters();
             
           // Only the literal mode "off" switches to torch. Any other mode, including null or
           // "torch", turns the flash off: "off" becomes torch, and "torch" becomes off.
           if ("off".equals(parameter.getFlashMode())) {
                   parameter.setFlashMode(Parameters.FLASH_MODE_TORCH);
                   camera.setParameters(parameter);
           }else {
                   parameter.setFlashMode(Parameters.FLASH_MODE_OFF);
                   camera.setParameters(parameter);
           }      
    }
     /**
      * surface销毁时停止预览
      */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        // The preview is stopped after the parent's surface teardown has run.
        CameraManager.get().stopPreview();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The title and buttons are applied only when the views were found. A button becomes
        // visible only when its setup method returns true, and both setups here return true.
        if (mTitle != null) {
            if (setupToolBarTitle() != null)
                mTitle.setText(setupToolBarTitle());
        }
        if (mLeftButton != null) {
            if (setupToolBarLeftButton(mLeftButton))
                mLeftButton.setVisibility(View.VISIBLE);
        }
        if (mRightButton != null) {
            if (setupToolBarRightButton(mRightButton))
                mRightButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        AnimUtil.intentSlidOut(this);
    }

    protected String setupToolBarTitle() {
        return "扫描";
    }

    protected boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    protected boolean setupToolBarRightButton(ImageView rightButton) {
        rightButton.setImageResource(R.drawable.ic_pen);
        rightButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Opens the manual VerifyActivity and finishes the scanner, so back does not
                // return here.
                Intent intent=new Intent(CardCaptureActivity.this,VerifyActivity.class);
                startActivity(intent);
                AnimUtil.intentSlidIn(CardCaptureActivity.this);
                finish();
            }
        });
        return true;
    }

    /**
     * 重写handleDecode方法
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap bitmap) {
        // Resets the inactivity timer and gives beep and vibration feedback before the server
        // lookup starts.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        handleResult(rawResult.getText());
    }

    /**
     * 解析二维码字符串访问服务器
     * @param result
     */
     public void handleResult(String result){
         // The decoded text is passed to the server lookup unchanged.
         dao.verifyCard(result);
     }

    @Override
    public void onRequestSuccess(int requestCode) {
        // The card info travels as the "data" extra, which CardInfoActivity reads with
        // getSerializableExtra. The scanner is not finished here.
        Intent intent=new Intent(this, CardInfoActivity.class);
        intent.putExtra("data", dao.getVerifyCardInfo());
        startActivity(intent);
        AnimUtil.intentSlidIn(this);
    }

    @Override
    public void onRequestFaild(String code, String message) {
        // Every failure shows the same "card does not exist" toast, whatever code it carries, and
        // closes the scanner.
        MessageUtils.showShortToast(this, "您扫描的会员卡不存在");
        finish();
        AnimUtil.intentSlidOut(this);
    }

    @Override
    public void onNoConnect() {
        // Without a connection only a toast is shown, and the scanner stays open for another try.
        MessageUtils.showShortToast(this, "无网络连接");
    }

}
