/*
 * Shows a set of photos and lets the selected one be rotated, mirrored, refiltered, replaced or
 * swapped with another. Photo state is kept in parallel structures indexed by photo position:
 * photoUris, photos (decoded bitmaps), filterTypes and rotations, which must be filled by
 * setPhotoUris or setPhotos before any selection method indexes them. Touches on the piece image
 * views set selectedView and selectedIndex through onImageTouched, and every setSelectedPhoto
 * method returns early until a selection exists. Filter changes either filter the current bitmap
 * directly or reload the original through AsyncBitmapLoader and apply FilterFactory, with
 * FilterCallback and FilterResultListener writing results back into these package-private fields.
 */
package com.miribex.lidowlib.view.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.lidowlib.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.instafilter.FilterFactory;
import org.cyvirix.lib.bitmap.AsyncBitmapLoader;
import org.cyvirix.lib.bitmap.BitmapLoader;
import org.cyvirix.lib.bitmap.OnBitmapLoadListener;
import com.miribex.lib.border.BorderResource;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.view.superimage.SuperImageTouchListener;
import org.cyvirix.lib.view.superimage.SuperImageView;

public class FragmentView extends FrameLayout implements SuperImageTouchListener {
    /**
     * Size limit passed to every bitmap decode; change it with setPhotosMaxSize before photos are
     * loaded.
     */
    private int photosMaxSize = 960;
    private List<Uri> photoUris;
    /**
     * Package-private because FilterCallback and FilterResultListener read and replace entries; it
     * may be the caller's own list after setPhotos.
     */
    List<Bitmap> photos;
    /**
     * Filter currently baked into each bitmap; NOFILTER means the bitmap is the plain decode,
     * possibly rotated.
     */
    GPUFilterType[] filterTypes;
    /**
     * Quarter turns (0 to 3) baked into each bitmap, used to re-rotate a freshly reloaded
     * original.
     */
    private int[] rotations;
    Context context;

    /**
     * Null until the first touch, which makes every setSelectedPhoto method a no-op.
     */
    SuperImageView selectedView;
    private FrameLayout pieceContainer;
    private SuperImageView backgroundView;
    private SuperImageView foregroundView;
    private FrameLayout mainLayout;

    /**
     * Snapped sizes stay 0 until onSizeChanged sees a usable size, and setPuzzle does not apply a
     * puzzle while they are below 1.
     */
    private int snappedWidth = 0;
    private int snappedHeight = 0;
    private float aspectRatio = 0.0f;
    private Puzzle puzzle;
    private int topOffset = 0;
    private int leftOffset = 0;
    private float scaleX = 0.0f;
    private int marginTop = 0;
    private int marginLeft = 0;
    private float scale = 1.0f;
    private int spacing = 1;
    private float radius = 0.0f;
    private int outerWidth = 0;
    private int innerWidth = 0;

    private float alpha = 1.0f;
    /**
     * Ensures only the first usable size is recorded; later size changes are ignored.
     */
    private boolean sizeUnset = true;

    int selectedIndex;
    /**
     * Swap source recorded by setSelectedPhotoWaitingChange and consumed by
     * setSelectedPhotoChange.
     */
    private SuperImageView waitingView;
    private int waitingIndex;

    public PhotoClickListener photoClickListener;

    SizeChangedListener sizeChangedListener;

    public FragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoUris = new ArrayList<>();
        photos = new ArrayList<>();

        this.context = context;
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_fragment, this, true);
        mainLayout = findViewById(R.id.mainview);

        // A FrameLayout is a ViewGroup, which skips its own drawing by default; this turns drawing
        // back on.
        setWillNotDraw(false);

    }

    /**
     * Releases only the piece views before removing them; mainLayout's children are removed
     * without a release call, unlike clearPhotoViews.
     */
    private void clearChildViews() {
        if (pieceContainer != null) {
            for (int i = 0; i < pieceContainer.getChildCount(); i++) {
                if (pieceContainer.getChildAt(i) instanceof SuperImageView) {
                    SuperImageView imageView = (SuperImageView) pieceContainer.getChildAt(i);
                    imageView.release();
                }
            }
            pieceContainer.removeAllViews();
        }
        if (mainLayout.getChildCount() > 0) {
            mainLayout.removeAllViews();
        }
    }

    /**
     * Used after a new photo replaces the selected one: the fresh decode is unfiltered, unrotated
     * and should show unmirrored.
     */
    private void resetSelection() {
        filterTypes[selectedIndex] = GPUFilterType.NOFILTER;
        rotations[selectedIndex] = 0;
        if (selectedView != null)
            if (selectedView.getImageMirrorHorizintal() || selectedView.getImageMirrorVertical()) {
                selectedView.setImageMirror(false, false);
            }
    }

    /**
     * Only tagged SuperImageView children of pieceContainer take part: every other one loses its
     * touching state, and the touched one becomes the selection. For example, a tag whose
     * characters from the sixth onward read 12 gives index 12. A suffix that is not a number
     * throws NumberFormatException. The click listener is told only for clicks, and it receives
     * the view's current touching state.
     */
    @Override
    public void onImageTouched(boolean clicked, SuperImageView view) {
        int index = 0;
        for (int i = 0; i < this.pieceContainer.getChildCount(); i++) {
            View child = this.pieceContainer.getChildAt(i);
            if (child.getTag() != null) {
                if (child instanceof SuperImageView) {
                    final SuperImageView photo = (SuperImageView) child;
                    if (photo != view) {
                        photo.setTouchingState(false);
                        continue;
                    }
                    selectedView = view;
                    // the photo index follows a five-character prefix in the tag
                    index = Integer.parseInt(((String) view.getTag()).substring(5));
                    selectedIndex = index;
                    if (clicked && photoClickListener != null) {
                        photoClickListener.onPhotoClick(index, view.getTouchingState());
                    }
                }
            }
        }

    }

    public int getInnerWidth() {
        return innerWidth;
    }

    public int getOuterWidth() {
        return outerWidth;
    }

    public float getRadius() {
        return radius;
    }

    public SizeChangedListener getSizeChanged() {
        return sizeChangedListener;
    }

    /**
     * Empties the current list in place, so a list handed in through setPhotos is cleared too.
     */
    public void recycleBitmaps() {
        for (int i = 0; i < photos.size(); i++) {
            Bitmap bitmap = photos.get(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        photos.clear();
    }

    /**
     * Releases the SuperImageViews in both pieceContainer and mainLayout before removing them.
     */
    public void clearPhotoViews() {
        if (pieceContainer != null) {
            for (int i = 0; i < pieceContainer.getChildCount(); i++) {
                if (pieceContainer.getChildAt(i) instanceof SuperImageView) {
                    SuperImageView imageView = (SuperImageView) pieceContainer.getChildAt(i);
                    imageView.release();

                }
            }
            pieceContainer.removeAllViews();
        }
        if (mainLayout.getChildCount() > 0) {
            SuperImageView imageView;
            for (int i = 0; i < mainLayout.getChildCount(); i++) {
                if (mainLayout.getChildAt(i) instanceof SuperImageView) {
                    imageView = (SuperImageView) mainLayout.getChildAt(i);
                    imageView.release();
                }
            }
            mainLayout.removeAllViews();
        }
    }

    /**
     * Puts every tagged piece back to the untouched state with a green highlight colour, and does
     * nothing before pieceContainer exists.
     */
    public void resetTouchingState() {

        if (this.pieceContainer == null) {
            return;
        }
        for (int i = 0; i < this.pieceContainer.getChildCount(); i++) {
            View child = this.pieceContainer.getChildAt(i);
            if (child.getTag() != null) {
                if (child instanceof SuperImageView) {
                    final SuperImageView photo = (SuperImageView) child;
                    photo.setTouchingColor(Color.rgb(0, 200, 0));
                    photo.setTouchingState(false);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Sizes are rounded down to a multiple of 10: 1083 by 727 gives 1080 by 720 and an aspect
        // ratio of 1.5. A side under 10 snaps to 0, which leaves sizeUnset true so a later call
        // can try again.
        if (sizeUnset && w > 0 && h > 0) {
            this.snappedWidth = (w / 10) * 10;
            this.snappedHeight = (h / 10) * 10;
            if (this.snappedWidth != 0 && this.snappedHeight != 0) {
                this.aspectRatio = ((float) this.snappedWidth) / ((float) this.snappedHeight);
                sizeUnset = false;
            }

        }
    }

    /**
     * A touch that lands while no piece has focus clears all highlights and reports position -1 to
     * the click listener. The waiting highlight is cleared, but waitingView is kept for a later
     * swap. Returning false does not consume the event, so later events of the same gesture are
     * not delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pieceContainer == null) {
            return false;
        }
        View focusedChild = this.pieceContainer.getFocusedChild();
        if (focusedChild == null) {
            resetTouchingState();
            if (this.photoClickListener != null) {
                this.photoClickListener.onPhotoClick(-1, false);
            }

        }
        if (this.waitingView != null) {
            this.waitingView.setWaitingState(false);
        }
        return false;
    }

    /**
     * Creates the background view on first use and clears the foreground's image and colour so the
     * new background is not covered. The gradient, image and pattern setters below follow the same
     * steps.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (this.backgroundView == null) {
            this.backgroundView = new SuperImageView(this.context);
        }
        if (this.foregroundView != null) {
            this.foregroundView.setBackgroundImage(null);
            this.foregroundView.setBackgroundColor(Color.TRANSPARENT);
        }
        this.backgroundView.setBackgroundColor(color);
    }

    public void setBackgroundGradient(GradientDrawable gradient) {
        if (this.backgroundView == null) {
            this.backgroundView = new SuperImageView(this.context);
        }
        if (this.foregroundView != null) {
            this.foregroundView.setBackgroundImage(null);
            this.foregroundView.setBackgroundColor(Color.TRANSPARENT);
        }
        this.backgroundView.setBackgroundGradient(gradient);
    }

    public void setBackgroundImage(Bitmap bitmap) {
        if (this.backgroundView == null) {
            this.backgroundView = new SuperImageView(this.context);
        }
        if (this.foregroundView != null) {
            this.foregroundView.setBackgroundImage(null);
            this.foregroundView.setBackgroundColor(Color.TRANSPARENT);
        }
        this.backgroundView.setImageBitmap(bitmap);
    }

    public void setBackgroundPattern(Bitmap pattern) {
        if (this.backgroundView == null) {
            this.backgroundView = new SuperImageView(this.context);
        }
        if (this.foregroundView != null) {
            this.foregroundView.setBackgroundImage(null);
            this.foregroundView.setBackgroundColor(Color.TRANSPARENT);
        }
        this.backgroundView.setBackgroundPattern(pattern);
    }

    public void setBorderRes(BorderResource borderRes, boolean reload) {
    }

    /**
     * The foreground view is created on first use; a null bitmap also resets its colour to
     * transparent.
     */
    public void setForeground(Bitmap bitmap) {
        if (this.foregroundView == null) {
            this.foregroundView = new SuperImageView(this.context);
        }
        if (bitmap == null) {
            this.foregroundView.setBackgroundImage(null);
            this.foregroundView.setBackgroundColor(Color.TRANSPARENT);
        }
        this.foregroundView.setBackgroundImage(bitmap);
    }

    public void setFragmentSizeChanged(SizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public void setOnPhotoViewClickListener(PhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    public void setOnTextViewClickListener(TextClickListener listener) {
    }

    /**
     * Decodes every URI synchronously on the calling thread, then calls the completion listener
     * before returning. The previous bitmaps are recycled first, and every photo starts with
     * NOFILTER and no rotation. The URI list is kept by reference, so later swaps and replacements
     * write into the caller's list. A null list changes nothing and does not call the listener.
     */
    public void setPhotoUris(List<Uri> uris, final CompletionListener completionListener) {
        if (uris == null)
            return;
        recycleBitmaps();
        photoUris = uris;
        filterTypes = new GPUFilterType[uris.size()];

        rotations = new int[uris.size()];

        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            filterTypes[i] = GPUFilterType.NOFILTER;
            rotations[i] = 0;
            Bitmap bitmap = BitmapLoader.load(this.context, uri, this.photosMaxSize);
            photos.add(bitmap);
        }
        if (completionListener != null)
            completionListener.onComplete();
    }

    /**
     * Adopts the caller's list without recycling the previous bitmaps and resets filters and
     * rotations. photoUris is left as it was, so later reloads for filtering use the earlier URIs.
     */
    public void setPhotos(List<Bitmap> bitmaps) {
        this.photos = bitmaps;
        this.filterTypes = new GPUFilterType[bitmaps.size()];
        for (int i = 0; i < bitmaps.size(); i++) {
            filterTypes[i] = GPUFilterType.NOFILTER;
        }

        this.rotations = new int[bitmaps.size()];
        for (int i = 0; i < bitmaps.size(); i++) {
            rotations[i] = 0;
        }
    }


    /**
     * When recycleBitmaps is true, the current list is cleared before the new one is adopted.
     * bitmaps must then be a different list object, or it ends up empty. Both arrays are sized
     * from bitmaps, so uris should hold a matching number of entries.
     */
    public void setPhotos(List<Bitmap> bitmaps, List<Uri> uris, boolean recycleBitmaps) {
        if (uris == null) {
            return;
        }
        if (recycleBitmaps) {
            recycleBitmaps();
        }

        this.photoUris = uris;
        this.photos = bitmaps;
        this.filterTypes = new GPUFilterType[bitmaps.size()];
        for (int i = 0; i < bitmaps.size(); i++) {
            filterTypes[i] = GPUFilterType.NOFILTER;
        }

        this.rotations = new int[bitmaps.size()];
        for (int i = 0; i < bitmaps.size(); i++) {
            rotations[i] = 0;
        }


    }

    public void setPhotosMaxSize(int maxSize) {
        this.photosMaxSize = maxSize;
    }

    public void setPuzzle(Puzzle puzzle) {
        setPuzzle(puzzle, false);
    }

    /**
     * A different Puzzle instance first clears either all child views or only the photo views.
     * Setting the same instance again skips the clearing and only retries apply. If no size has
     * been snapped yet, the puzzle is stored but not applied. An exception from apply is printed
     * and swallowed.
     */
    public void setPuzzle(Puzzle puzzle, boolean removeAllViews) {

        if (puzzle == null) {
            return;
        }

        if (this.puzzle != puzzle) {

            if (removeAllViews) {
                clearChildViews();
            } else {
                clearPhotoViews();
            }
            this.puzzle = puzzle;
        }

        if (this.snappedWidth < 1 || this.snappedHeight < 1) {
            return;
        }


        try {
            this.puzzle.apply();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * This swaps the URI, bitmap, filter type, rotation and mirror state between waitingIndex and
     * index. It needs waitingView set by setSelectedPhotoWaitingChange, since only selectedView is
     * checked for null.
     */
    public void setSelectedPhotoChange(int index) {
        if (selectedView == null) {
            return;
        }
        // The URI, bitmap, filter and rotation move together, so each photo keeps its reload
        // source and edit history at its new position.
        Uri waitingUri = this.photoUris.get(this.waitingIndex);
        Uri otherUri = this.photoUris.get(index);
        this.photoUris.set(this.waitingIndex, otherUri);
        this.photoUris.set(index, waitingUri);
        Bitmap waitingBitmap = this.photos.get(this.waitingIndex);
        Bitmap otherBitmap = this.photos.get(index);
        this.photos.set(this.waitingIndex, otherBitmap);
        this.photos.set(index, waitingBitmap);
        GPUFilterType type = this.filterTypes[this.waitingIndex];
        this.filterTypes[this.waitingIndex] = this.filterTypes[index];
        this.filterTypes[index] = type;
        int rotation = this.rotations[this.waitingIndex];
        this.rotations[this.waitingIndex] = this.rotations[index];
        this.rotations[index] = rotation;
        // Each mirror setter toggles, so both views are toggled when their states differ.
        if (this.waitingView.getImageMirrorHorizintal() != this.selectedView.getImageMirrorHorizintal()) {
            this.waitingView.setImageMirrorHorizintal();
            this.selectedView.setImageMirrorHorizintal();
        }
        if (this.waitingView.getImageMirrorVertical() != this.selectedView.getImageMirrorVertical()) {
            this.waitingView.setImageMirrorVertical();
            this.selectedView.setImageMirrorVertical();
        }
        this.waitingView.setImageBitmap(otherBitmap);
        this.selectedView.setImageBitmap(waitingBitmap);
        // The swap ends with no waiting photo, every highlight cleared, and only the selected view
        // highlighted.
        this.waitingView.setWaitingState(false);
        resetTouchingState();
        this.waitingView = null;
        this.selectedView.setTouchingState(true);
    }

    /**
     * Three paths, chosen by the current and target filters. Removing a filter reloads the
     * original and reapplies the rotation. Filtering an unfiltered photo filters the current
     * bitmap directly, since its rotation is already applied. Switching between two filters
     * reloads the original through FilterCallback so filters do not stack. If the target equals
     * the current filter, the operation completes at once. The callbacks read selectedIndex when
     * they run, not when the request was made.
     */
    public void setSelectedPhotoFilter(final GPUFilterType filter, final CompletionListener completionListener) {
        if (this.selectedView == null) {
            return;
        }

        final GPUFilterType type = this.filterTypes[this.selectedIndex];
        final int rotationAngle = this.rotations[this.selectedIndex];
        if (type == filter) {
            if (completionListener != null) {
                completionListener.onComplete();
            }
            return;
        }
        Uri uri = this.photoUris.get(this.selectedIndex);
        if (filter == GPUFilterType.NOFILTER) {
            // reload the original photo and reapply its rotation
            AsyncBitmapLoader.loadBitmap(this.context, uri, photosMaxSize, new OnBitmapLoadListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap == null) {
                        if (completionListener != null) {
                            completionListener.onComplete();
                        }
                        return;
                    }
                    try {
                        Bitmap oldBitmap = photos.get(selectedIndex);
                        if (oldBitmap != null && !oldBitmap.isRecycled()) {
                            oldBitmap.recycle();
                        }
                        if (rotationAngle != 0) {
                            Matrix matrix = new Matrix();
                            // A stored value of 2 becomes a 180 degree rotation.
                            matrix.setRotate(rotationAngle * 90);
                            Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            // The plain decode is recycled once its rotated copy exists; only the
                            // copy is stored and shown.
                            bitmap.recycle();
                            photos.set(selectedIndex, temp);
                            selectedView.setImageBitmapKeepState(temp);
                        } else {
                            photos.set(selectedIndex, bitmap);
                            selectedView.setImageBitmapKeepState(bitmap);
                        }
                        filterTypes[selectedIndex] = filter;
                        if (completionListener != null) {
                            completionListener.onComplete();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        if (completionListener != null) {
                            completionListener.onComplete();
                        }
                        return;
                    }
                }
            });
        } else if (type == GPUFilterType.NOFILTER) {
            Bitmap bitmap = this.photos.get(this.selectedIndex);
            FilterFactory.applyFilter(this.context, bitmap, filter, new OnPostFilteredListener() {
                @Override
                public void postFiltered(Bitmap newBitmap) {
                    // The result is compared with the bitmap currently in the list, and that
                    // bitmap is recycled before the filtered one replaces it.
                    Bitmap oldBitmap = photos.get(selectedIndex);
                    if (newBitmap != oldBitmap) {
                        oldBitmap.recycle();
                        photos.set(selectedIndex, newBitmap);
                        filterTypes[selectedIndex] = filter;
                        selectedView.setImageBitmapKeepState(newBitmap);
                        if (completionListener != null) {
                            completionListener.onComplete();
                            return;
                        }
                        return;
                    }
                }
            });
        } else {
            AsyncBitmapLoader.loadBitmap(this.context, uri, photosMaxSize, new FilterCallback(this, completionListener, rotationAngle, filter));
        }
    }

    public void setSelectedPhotoHorizintalFlip() {
        if (this.selectedView == null) {
            return;
        }
        this.selectedView.setImageMirrorHorizintal();
    }

    /**
     * Rotates the stored bitmap by a quarter turn and records the total in rotations. A single
     * mirrored axis reverses the apparent turning direction, so in that case the bitmap is turned
     * by -90 degrees and 3 is added, which is -1 modulo 4. For example, a stored 3 on an
     * unmirrored view becomes 4 and wraps to 0. A stored 0 mirrored on one axis becomes 3. If
     * creating the bitmap throws, the old bitmap and its rotation are left unchanged.
     */
    public void setSelectedPhotoRotate90() {
        if (this.selectedView == null) {
            return;
        }
        Bitmap bitmap = this.photos.get(this.selectedIndex);
        int rotationAngle = this.rotations[this.selectedIndex];
        try {
            Matrix matrix = new Matrix();
            if (this.selectedView.getImageMirrorHorizintal() == this.selectedView.getImageMirrorVertical()) {
                matrix.setRotate(90.0f);
                rotationAngle++;
            } else {
                matrix.setRotate(-90.0f);
                rotationAngle += 3;
            }
            Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            if (rotationAngle >= 4) {
                rotationAngle %= 4;
            }
            this.rotations[this.selectedIndex] = rotationAngle;
            this.photos.set(this.selectedIndex, temp);
            this.selectedView.setImageBitmap(temp);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the selected photo's URI and bitmap once the asynchronous decode finishes. A null
     * URI, or no selection, returns without calling the listener. A failed decode calls the
     * listener and changes nothing.
     */
    public void setSelectedPhotoUri(final Uri uri, final CompletionListener completionListener) {
        if (this.selectedView == null) {
            return;
        }
        if (uri == null) {
            return;
        }
        AsyncBitmapLoader.loadBitmap(this.context, uri, photosMaxSize, new OnBitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap decodedBitmap) {
                if (decodedBitmap == null) {
                    if (completionListener != null) {
                        completionListener.onComplete();
                    }
                    return;
                }
                Bitmap bitmap = photos.get(selectedIndex);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                photoUris.set(selectedIndex, uri);
                photos.set(selectedIndex, decodedBitmap);
                // Filter, rotation and mirror are reset because the new bitmap is a plain decode.
                resetSelection();
                selectedView.setImageBitmap(decodedBitmap);
                if (completionListener != null) {
                    completionListener.onComplete();
                }
            }
        });
    }

    /**
     * Mirror state lives only in the view, not in the parallel arrays, which is why
     * setSelectedPhotoChange moves it from view to view.
     */
    public void setSelectedPhotoVerticalFlip() {
        if (this.selectedView == null) {
            return;
        }
        this.selectedView.setImageMirrorVertical();
    }

    /**
     * Records the current selection as the swap source for setSelectedPhotoChange; the flag only
     * sets the view's waiting highlight.
     */
    public void setSelectedPhotoWaitingChange(boolean waiting) {
        if (this.selectedView == null) {
            return;
        }
        this.waitingView = this.selectedView;
        this.waitingIndex = this.selectedIndex;
        this.waitingView.setWaitingState(waiting);
    }

    /**
     * Called when a photo load or filter operation ends, including when decoding fails.
     */
    public interface CompletionListener {
        void onComplete();
    }

    public interface PhotoClickListener {
        /**
         * A position of -1 means the touch landed while no piece had focus.
         */
        void onPhotoClick(int position, boolean touch);
    }

    public interface TextClickListener {
    }

    public interface SizeChangedListener {
    }
}
