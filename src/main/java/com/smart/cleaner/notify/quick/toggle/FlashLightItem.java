package com.smart.cleaner.notify.quick.toggle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.color.DrawableRes;
import app.res.color.StringRes;
import com.smart.cleaner.notify.quick.FlashLightActivity;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.notify.quick.toolbar.FlashLightController;
import com.smart.cleaner.util.ResourceUtil;

/**
 * Flashlight tool: opens the flashlight screen. Its icon follows the torch state that the screen
 * sets in FlashLightController.
 */
public class FlashLightItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_FLASH_LIGHT;
    }

    @Override
    public Bitmap getIcon() {
        boolean on = FlashLightController.blinkEnabled || FlashLightController.steadyMode;
        return BitmapFactory.decodeResource(context.getResources(), on ? DrawableRes.flashlight_on : DrawableRes.flashlight_off);
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_flashlight);
    }

    @Override
    public void perform() {
        Intent intent = new Intent(context, FlashLightActivity.class);
        // Started from the application context, so it needs a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
