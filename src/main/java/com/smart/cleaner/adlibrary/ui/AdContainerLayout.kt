/*
 * Inflates the ad container layout into this frame and keeps references to a native ad layout and
 * a placeholder view inside it. Callers ask getContainer which parent to put an ad view into, and
 * call hidePlaceholder to take the placeholder out of layout.
 */
package com.smart.cleaner.adlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.ads.NativeAdLayout
import com.smart.cleaner.adlibrary.AdLayoutIds
import com.smart.cleaner.adlibrary.ViewIds

class AdContainerLayout: FrameLayout{

    private lateinit var nativeAdLayout:NativeAdLayout

    private lateinit var placeholderLayout: ConstraintLayout
    constructor(context: Context):this(context,null)
    constructor(context: Context,set: AttributeSet?):this(context,set,-1)
    /**
     * The layout has to be inflated before the lookups below, and both ids must exist in it, or
     * the !! throws while the view is being constructed.
     */
    constructor(context: Context,set: AttributeSet?,defsStyleAttr:Int):super(context,set,defsStyleAttr){
        LayoutInflater.from(context).inflate(AdLayoutIds.layout_ad_container,this)
        nativeAdLayout = findViewById<NativeAdLayout>(ViewIds.fb_native_ad_container)!!
        placeholderLayout = findViewById<ConstraintLayout>(ViewIds.ad_place_holder)!!

    }

    /**
     * Types 1 and 2 both return the native ad layout, and any other value returns this frame
     * itself.
     */
    fun getContainer(type:Int):ViewGroup{
        return when(type){
            1 -> nativeAdLayout
            2 -> nativeAdLayout
            else -> this
        }
    }

    fun hidePlaceholder(){
        placeholderLayout.visibility = ConstraintLayout.GONE
    }
}
