/*
 * Owns the sprites of the falling-gift animation. load decodes the gift bitmaps and creates one or
 * two starting sprites, and drawFrame draws and advances each sprite, adding another on about one
 * frame in ten. release resets and recycles them all and empties the list. One instance is shared
 * through getInstance, and DynamicGiftView loads it only when it holds no sprites. A single
 * StopFlag is handed to every sprite this manager creates; a sprite that falls past the bottom
 * edge sets it, and that together with a count of 15 halts spawning.
 */
package com.smart.cleaner.widget.dynamic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.resources.color.ResourceIds;
import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.control.bean.DynamicControl;
import com.smart.cleaner.util.CloudControlCache;

import java.util.ArrayList;
import java.util.List;

public class GiftManager {

	/**
	 * The initial capacity of 15 is the sprite count at which drawFrame may stop spawning.
	 */
	private List<Sprite> sprites = new ArrayList<>(15);
	private RandomUtil random = RandomUtil.getInstance();
	/**
	 * The bitmaps are decoded once per load and then shared, so several sprites can point at the
	 * same bitmap.
	 */
	private Bitmap[] bitmaps;
	private Bounds bounds;
	private Paint paint;

	private int[] giftResIds = new int[]{
			ResourceIds.gift01,
			ResourceIds.gift03,
			ResourceIds.gift03,
			ResourceIds.gift04,
			ResourceIds.gift05
	};

	private StopFlag stopFlag;
	private static GiftManager instance;

	public GiftManager() {
		stopFlag = new StopFlag();
	}

	public static GiftManager getInstance() {
		if (instance == null) {
			instance = new GiftManager();
		}
		return instance;
	}

	public void load(Context context, Bounds bounds, Paint paint) {
		if (random == null) {
			random = RandomUtil.getInstance();
		}
		Resources resources = context.getResources();
		int resCount = giftResIds.length;
		bitmaps = new Bitmap[resCount];
		for (int i = 0; i < resCount; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(resources, giftResIds[i % giftResIds.length]);
		}

		// randomInt(1, 3) adds nextInt(2) to 1, so a run starts with one or two sprites, which use
		// bitmaps 0 and 1.
		int randomCount = random.randomInt(1, 3);
		this.bounds = bounds;
		this.paint = paint;
		Sprite sprite;

		for (int i = 0; i < randomCount; i++) {
			sprite = new GiftSprite(bounds, paint, i);
			sprite.stopFlag = stopFlag;
			sprite.setBitmap(bitmaps[i]);
			sprites.add(sprite);
		}
	}

	public int getSpriteCount() {
		return sprites.size();
	}

	public int getMaxShowTime() {
		int time = 10;
		CloudControlDisplayBean dispalyBean = CloudControlCache.getInstance().getDisplayBean();
		if (dispalyBean != null) {
			DynamicControl dynamicControl = dispalyBean.dynamicControl;
			if (dynamicControl != null) {
				time = dynamicControl.getMaxShowTime();
			}
		}
		return time;
	}

	public int getMinShowTime() {
		int time = 3;
		CloudControlDisplayBean dispalyBean = CloudControlCache.getInstance().getDisplayBean();
		if (dispalyBean != null) {
			DynamicControl dynamicControl = dispalyBean.dynamicControl;
			if (dynamicControl != null) {
				time = dynamicControl.getMinShowTime();
			}
		}
		return time;
	}

	public void release() {
		// Clears the shared flag so that the next run's sprites spawn freely again.
		stopFlag.stop = false;
		for (Sprite sprite : sprites) {
			sprite.reset();
			sprite.release();
		}
		sprites.clear();

		random = null;
		paint = null;
		System.gc();
	}

	public void spawnSprite() {
		GiftSprite sprite = new GiftSprite(bounds, paint, getSpriteCount());
		sprite.stopFlag = stopFlag;
		// randomInt(5) picks one of indices 0 to 4.
		sprite.setBitmap(bitmaps[random.randomInt(giftResIds.length)]);
		sprites.add(sprite);
	}

	public void drawFrame(Canvas canvas) {
		for (Sprite sprite : sprites) {
			sprite.draw(canvas);
		}

		// Spawning halts only when some sprite has passed the bottom and at least 15 sprites
		// exist. Sprites are never removed before release, so until then the list keeps growing.
		if (stopFlag.stop && getSpriteCount() >= 15) {
			return;
		}

		// Only the values 0 and 1 out of 0 to 19 spawn a sprite, a one-in-ten chance per frame.
		int rand = random.randomInt(20);
		if (rand < 2) {
			spawnSprite();
			if (DebugFlag.isEnabled()) {
				Logger2.log("Dynamic", "size=" + getSpriteCount());
			}
		}

	}

	public class StopFlag {
		public boolean stop = false;
	}
}
