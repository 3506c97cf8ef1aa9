/*
 * Finds groups of similar photos and keeps the latest result in a static list used by the delete
 * and lookup helpers. findSimilarGroups runs on the caller's thread: it loads DCIM photos, turns
 * each micro thumbnail into a small bitmap and hash, and compares photos taken within five hours
 * of each other. The result is returned directly and also assigned to groups in a later
 * main-thread post, so the static helpers see it only after that post runs. Deleting removes a
 * photo from its group and from MediaStore, then asks the media scanner to rescan the path.
 */
package com.smart.cleaner.fullDiskCleanUp.similar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.smart.cleaner.photo.SimilarPhoto;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimilarPhotoFinder {

    /**
     * Five hours in milliseconds: 60 × 60 × 5 × 1000 = 18,000,000, compared against differences of
     * DATE_TAKEN values.
     */
    static int maxDateGap = 60 * 60 * 5 * 1000;
    /**
     * Null until the first findSimilarGroups post runs; countPhotos handles null, while the other
     * helpers expect a list.
     */
    public static List<PhotoGroup> groups;

    /**
     * Removes every item with this media id from every group and deletes its file. The i-- keeps
     * the index on the element that slid into the freed slot. Groups left with one or no photos
     * are kept.
     */
    public static void deletePhoto(long id){
        for(int k=0; k<groups.size(); k++){
            PhotoGroup g = groups.get(k);
            for(int i=0; i<g.photos.size(); i++){
                PhotoItem item = g.photos.get(i);
                if(item.getMediaId()==id){
                    try {
                        g.photos.remove(i);
                        deleteMediaFile(BaseApplication.getContext(), item.getPath());
                        i--;
                    } catch (Exception e){
                    }
                }
            }
        }
    }


    /**
     * Returns the index of the first group holding the id, skipping null groups, or -1 when none
     * does.
     */
    public static int findGroupIndex(long id){
        for(int k=0; k<groups.size(); k++){
            PhotoGroup g = groups.get(k);

            if(g==null)continue;

            for(int i=0; i<g.photos.size(); i++){
                PhotoItem item = g.photos.get(i);
                if(item.getMediaId()==id){
                    return k;
                }

            }
        }
        return -1;
    }

    /**
     * Counts items across all groups, returning 0 when no result has been published.
     */
    public static int countPhotos(){
        if(groups ==null)return 0;

        int count=0;
        for(int k=0; k<groups.size(); k++){
            for(int i=0; i<groups.get(k).photos.size(); i++){
                count++;
            }
        }
        return count;
    }

    /**
     * Deletes the MediaStore row whose DATA equals the path, then broadcasts a scan request for
     * that file. An empty or null path does nothing.
     */
    public static void deleteMediaFile(Context context, String file) {
        if(!TextUtils.isEmpty(file)) {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            context.getContentResolver().delete(uri, MediaStore.Images.Media.DATA + "=?",
                    new String[]{file});

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(file);
            Uri uri2 = Uri.fromFile(f);
            intent.setData(uri2);
            context.sendBroadcast(intent);
        }
    }
    /**
     * Unlike deletePhoto, this deletes the file before removing the item. If the deletion throws,
     * the item stays in its group and the index is not stepped back.
     */
    public static void deleteSelected(){
        for(int k=0; k<groups.size(); k++){
            PhotoGroup g = groups.get(k);
            for(int i=0; i<g.photos.size(); i++){
                PhotoItem item = g.photos.get(i);
                if(item.isSelected()){
                    try {
                        deleteMediaFile(BaseApplication.getContext(), item.getPath());
                        g.photos.remove(i);
                        i--;
                    } catch (Exception e){
                    }
                }
            }
        }
    }

    /**
     * cancelled is volatile, so a flag set on another thread is seen at the scan loops' next
     * check.
     */
    public static abstract class SimilarScanListener {
        public volatile boolean cancelled = false;
        public abstract void onPhotosCompared(PhotoItem p1, PhotoItem p2);
        public abstract void onPhotoScanned(PhotoItem p1);
    }

    /**
     * 比较所有相片，挑出相似照片，自动生成为PhotoGroup
     */
    public static List<PhotoGroup> findSimilarGroups(Context context, SimilarScanListener listener){
        // A failed query, or cancellation while thumbnails load, returns null. Cancellation during
        // comparison returns the groups found so far.
        List<PhotoItem> photoItems = PhotoScanner.getInstance().queryPhotos(context);
        if(photoItems ==null)return null;

        // Photos without a thumbnail are removed, so the comparison pass sees only items with both
        // thumbnail and hash set.
        for(Iterator<PhotoItem> it = photoItems.iterator(); it.hasNext();){
            if(listener.cancelled)return null;
            PhotoItem p = it.next();
            listener.onPhotoScanned(p);
            Bitmap thumb = null;
            try {
                thumb = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), p.getMediaId(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
            } catch (Exception e){
            }
            if(thumb ==null){
                it.remove();
                continue;
            }
            int[] hash = new int[4];
            Bitmap smallBitmap = scaleForHash(thumb, hash);
            p.setThumbnail(smallBitmap);
            p.setHash(hash);
        }

        // Grouping is greedy: each remaining photo a starts a list and takes every later photo
        // similar to a, and each taken photo is removed so it joins no other group. Similarity is
        // tested against a only, not against other members, and pairs more than maxDateGap apart
        // are skipped. Lists of one photo produce no group.
        List<PhotoGroup> groups = new ArrayList<>();
        for(int i=0; i<photoItems.size(); i++){
            PhotoItem a = photoItems.get(i);
            List<PhotoItem> ll = new ArrayList<>();
            ll.add(a);
            for(int j=i+1; j<photoItems.size(); j++){
                if(listener.cancelled)return groups;
                PhotoItem b = photoItems.get(j);
                if(Math.abs(a.getDateTaken()-b.getDateTaken()) > maxDateGap)continue;
                listener.onPhotosCompared(a, b);
                if(a.isSimilarTo(b)){
                    ll.add(b);
                    // Removing index j and stepping j back keeps the loop on the photo that moved
                    // into that slot.
                    photoItems.remove(j);
                    j--;
                }
            }
            if(ll.size()>1){
                PhotoGroup g = new PhotoGroup();
                g.photos = ll;
                groups.add(g);
            }
        }
        // Thumbnails are cleared only for photos still in photoItems, meaning group seeds and
        // unmatched photos. Photos taken into a group keep their bitmaps.
        for(PhotoItem p : photoItems){
            p.setThumbnail(null);
        }

        final List<PhotoGroup> finalGroups = groups;
        // The static field is set through the main looper, so main-thread callers of the static
        // helpers see the new list only after this post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                        SimilarPhotoFinder.groups = finalGroups;
            }
        });

        return groups;
    }

    /**
     * Scales the bitmap to about 10×10 pixels; a 96×96 micro thumbnail uses a factor of 10/96 ≈
     * 0.104 on each axis. SimilarPhoto.photoHash then fills an ALPHA_8 bitmap of that size and the
     * four hash entries. The ALPHA_8 bitmap is returned and becomes the thumbnail isSimilarTo
     * compares.
     */
    public static Bitmap scaleForHash(Bitmap bitmap, int[] outHash){
        float scaleX = ((float)10)/((float)bitmap.getWidth());
        float scaleY = ((float)10)/((float)bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap smallBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        Bitmap grayThumb = Bitmap.createBitmap(smallBitmap.getWidth(), smallBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        SimilarPhoto.photoHash(smallBitmap, grayThumb, outHash);
        return grayThumb;

    }
}
