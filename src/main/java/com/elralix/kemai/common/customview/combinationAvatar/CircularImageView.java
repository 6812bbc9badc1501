/*
 * Draws a group avatar: one to nine images laid out as tiles inside a square area of the view,
 * with a plain filled tile wherever an image is missing. setImageUrl turns URL strings into uris
 * and onMeasure fixes the square's side, and whichever of the two finds the other already set
 * starts measurePosition. That method runs on a background executor, computes one RectF per uri
 * for that count's arrangement, loads each bitmap with a blocking Glide call, then posts the
 * finished lists to the UI thread, where they replace rectList and bmps and trigger onDraw. onDraw
 * paints only when uris, rects and bitmaps agree in size.
 */
package com.elralix.kemai.common.customview.combinationAvatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.J2WHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

/** 自定义头像组合控件 */
public class CircularImageView extends View {
	/**
	 * One paint serves both jobs in onDraw: it fills the rect of a missing image with the colour
	 * set in init, and it draws every loaded bitmap.
	 */
	private Paint paint;
	/**
	 * Holds at most nine entries, with a null entry where the URL string was blank; it is replaced
	 * by a new list on each accepted change, and that list's identity is what a posted layout
	 * result is checked against.
	 */
	private List<Uri> uris = new ArrayList<>();		//头像链接
	/**
	 * The last list accepted by setImageUrl, kept sorted so the next call can compare by content;
	 * it is the caller's own list object, not a copy.
	 */
	private List<String> urls = new ArrayList<>();
	/**
	 * One bitmap per tile, null where the uri was null or loading failed; a finished layout job
	 * swaps the whole list on the UI thread rather than filling it in place.
	 */
	protected List<Bitmap> bmps = new ArrayList<Bitmap>();
	/**
	 * Tile rectangles in view coordinates, already shifted by padding; index i matches index i of
	 * bmps and uris.
	 */
	private List<RectF> rectList = new ArrayList<RectF>();
	/**
	 * Side of the square content area: the shorter measured side minus padding on both edges. It
	 * stays 0 until the first measure, which holds back layout in setImageUrl.
	 */
	protected float viewWidth;			//头像的宽度
	/**
	 * Always set equal to viewWidth; the layouts use it for vertical positions.
	 */
	protected float viewHeight;			//头像的高度
	/**
	 * Default in pixels, replaced in the constructor when the first ConGroupAvatar attribute is
	 * set; it is added to every tile coordinate so tiles start inside the border.
	 */
	private int padding = 3;				//背景内边距像素
	/**
	 * Default in pixels, replaced from the second ConGroupAvatar attribute; it is subtracted from
	 * the tile size so neighbouring tiles leave a gap.
	 */
	private int spacing = 2;					//每一块头像间距像素

	/**
	 * Both shorter constructors chain down to the three-argument one, so attribute reading and
	 * paint setup happen once whichever is used.
	 */
	public CircularImageView(Context context) {
		this(context, null);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Indices 0 and 1 are read by position, so they depend on the order of attributes inside
		// the ConGroupAvatar styleable; an unset attribute keeps the field default.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ConGroupAvatar, 0, 0);
		try {
			padding = a.getDimensionPixelSize(0, padding);
			spacing = a.getDimensionPixelSize(1, spacing);
		} finally {
			// Recycled in finally so the TypedArray is returned even if a dimension lookup throws.
			a.recycle();
		}

		init(context);
	}

	private void init(Context context) {
		//绘制背景区域
		paint = new Paint();
		paint.setAntiAlias(true);
		// This colour is what onDraw fills placeholder tiles with.
		paint.setColor(context.getResources().getColor(R.color.color_e8e8e8));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first so getMeasuredWidth and getMeasuredHeight hold this pass's
		// values.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int defaultDimension = getMeasuredWidth();		//最外层View的宽度
		int height = getMeasuredHeight();		//最外层View的高度
		// For a 100 by 120 measurement with padding 3, the side becomes 100 - 6 = 94.
		defaultDimension = Math.min(defaultDimension, height);		//最外层View的宽度/高度，选择短边为宽/高的边长
		defaultDimension -= padding * 2;		//最外层View内边距移除之后的边长
		//判断内部View的宽度和高度
		if (defaultDimension != viewWidth) {
			// Only a changed side triggers a new layout, so repeated measure passes at the same
			// size start no new background jobs; with no uris yet, setImageUrl starts the layout
			// itself later.
			viewWidth = viewHeight = defaultDimension;
			//调用绘制
			if (uris.size() > 0) {
				measurePosition(uris);
			}
		}
	}

	/** 加载图片显示 */
	public void setImageUrl(final List<String> imageUrl){
		// Both lists are sorted in place before comparing, so the same URLs in another order count
		// as equal and trigger nothing; it also reorders the caller's list and places tiles in
		// sorted URL order.
		Collections.sort(urls);
		Collections.sort(imageUrl);
		if(!urls.equals(imageUrl)) {
			urls = imageUrl;
			// A new list, so a layout job still reading the old one is not changed under it.
			uris = new ArrayList<>();
			for (int i = 0; i < imageUrl.size(); i++) {
			    // Anything past the ninth URL is dropped, because measurePosition has arrangements
			    // only for one to nine tiles.
			    if(i == 9) break;
				// A blank string keeps its slot as null, which downloadBitmap turns into a
				// placeholder tile, so the tile count still equals the list size.
				if (StringUtils.isNotBlank(imageUrl.get(i))) {
					Uri uri = Uri.parse(imageUrl.get(i));
					uris.add(uri);
				} else {
					uris.add(null);
				}
			}
			//调用绘制
			if (viewWidth > 0) {
				// Before the first measure viewWidth is 0 and nothing starts; onMeasure starts the
				// layout once the size is known. An empty list still runs a job, which posts empty
				// lists and so clears the drawing.
				measurePosition(uris);
			}
		}
	}

	/**
	 * Appends exactly one entry to the given layout job's bmps per call, or a null placeholder when
	 * the uri is null or loading fails, which keeps bmps index-aligned with rectList. When
	 * itemWidth is zero or negative nothing is appended, so the size check in onDraw then fails
	 * and nothing is drawn.
	 */
	private void downloadBitmap(final Uri uri, final float itemWidth, final List<Bitmap> bmps) {
		if(itemWidth > 0) {
			if (uri == null) {
				bmps.add(null);
			} else {
				try {
					// Blocks the executor thread until Glide delivers a bitmap requested at
					// itemWidth + 1 pixels square, for example 46 by 46 when itemWidth is 45,
					// loaded through the application context from J2WHelper rather than this
					// view's context.
					Bitmap bitmap = Glide.with(J2WHelper.getInstance().getApplicationContext()).load(uri).asBitmap().into((int) itemWidth + 1, (int) itemWidth + 1).get();
					bmps.add(bitmap);
				} catch (InterruptedException e) {
					// Both failure paths print the trace only when KMHelper's logging is on, and
					// both still append null, so one failed image leaves a placeholder instead of
					// breaking the size match for the whole layout.
					if(KMHelper.getInstance().isLogOpen()) e.printStackTrace();
					bmps.add(null);
				} catch (ExecutionException e) {
					if(KMHelper.getInstance().isLogOpen()) e.printStackTrace();
					bmps.add(null);
				}
			}
		}
	}

	/** 计算每一块头像的坐标，并下载对应的图片 */
	private void measurePosition(final List<Uri> uris) {
		// Runs on a background executor because downloadBitmap blocks. It fills lists of its own,
		// which are handed to onDraw on the UI thread once complete.
		KMHelper.threadPoolHelper().getHttpExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				// Each run builds new lists, so an older run still in flight cannot interleave
				// with a newer one or with onDraw.
				final List<RectF> rectList = new ArrayList<RectF>();
				final List<Bitmap> bmps = new ArrayList<Bitmap>();

				// These coordinates carry over between loop passes, so each case sets every edge
				// it uses before adding its rect.
				float left = 0, top = 0, right = 0, bottom = 0;
				float itemWidth;
				float heightOffset;
				float widthOffset;
				// The uri count picks a fixed arrangement; any other count, including an empty
				// list, adds nothing, so empty lists are posted and onDraw draws nothing.
				// viewWidth, viewHeight, padding and spacing are read when the job runs, not when
				// it was queued.
				switch (uris.size()) {
					case 1:
						// A single tile of the two-by-two size around the centre of the padded
						// square. With viewWidth 94, padding 3 and spacing 2, itemWidth is 45, the
						// centre is 50, and the rect runs from 29.5 to 74.5 on both axes.
						itemWidth = viewWidth / 2 - spacing;
						left = viewWidth / 2;
						top = viewWidth / 2;
						left += padding;
						top += padding;
						right = left + itemWidth / 2 + spacing;
						left = left - itemWidth / 2 + spacing;
						bottom = top + itemWidth / 2 + spacing;
						top = top - itemWidth / 2 + spacing;
						rectList.add(new RectF(left, top, right, bottom));
						// Every case adds its rect before loading its bitmap, in uri order, so
						// index i of rectList, bmps and uris always refers to the same tile.
						downloadBitmap(uris.get(0), itemWidth, bmps);
						break;
					case 2:
						// Two tiles against the left and right edges, centred vertically. With
						// viewWidth 94, padding 3 and spacing 2, itemWidth is 45, both tops are at
						// 27.5, the left tile spans 3 to 48 and the right one 52 to 97, leaving a
						// 4-pixel gap.
						itemWidth = viewWidth / 2 - spacing;
						for (int i = 0; i < 2; i++) {
							switch (i) {
								case 0:
									left = padding;
									right = left + itemWidth;
									top = viewHeight / 2 + padding;
									top = top - itemWidth / 2;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(0), itemWidth, bmps);
									break;
								case 1:
									right = viewWidth + padding;
									left = right - itemWidth;
									top = viewHeight / 2 + padding;
									top = top - itemWidth / 2;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(1), itemWidth, bmps);
									break;
								default:
									break;
							}
						}
						break;
					case 3:
						// One tile on top, moved right by half a tile, over two tiles in the
						// bottom corners. With itemWidth 45 and padding 3, the top tile spans 25.5
						// to 70.5 and the bottom row starts at 97 - 45 = 52.
						itemWidth = viewWidth / 2 - spacing;
						for (int i = 0; i < 3; i++) {
							switch (i) {
								case 0:
									left = padding;
									left += itemWidth / 2;
									top = padding;
									right = left + itemWidth;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(0), itemWidth, bmps);
									break;
								case 1:
									left = padding;
									right = left + itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(1), itemWidth, bmps);
									break;
								case 2:
									right = viewWidth + padding;
									left = right - itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(2), itemWidth, bmps);
									break;
								default:
									break;
							}
						}
						break;
					case 4:
						// A two-by-two grid with each tile pushed into its corner, so tiles are 2
						// * spacing apart.
						itemWidth = viewWidth / 2 - spacing;
						for (int i = 0; i < 4; i++) {
							switch (i) {
								case 0:
									left = padding;
									top = padding;
									right = left + itemWidth;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(0), itemWidth, bmps);
									break;
								case 1:
									top = padding;
									right = viewWidth + padding;
									left = right - itemWidth;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(1), itemWidth, bmps);
									break;
								case 2:
									left = padding;
									right = left + itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(2), itemWidth, bmps);
									break;
								case 3:
									right = viewWidth + padding;
									left = right - itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(3), itemWidth, bmps);
									break;
								default:
									break;
							}
						}
						break;
					case 5:
						// Three-column size: a third of the side less twice the spacing, plus 1.5
						// pixels. With viewWidth 94 and spacing 2 that is 31.33 - 4 + 1.5 = 28.83.
						// Two tiles sit above the horizontal centre line on either side of the
						// vertical one, and three sit below it.
						itemWidth = viewWidth / 3 - spacing * 2 + 1.5f;
						for (int i = 0; i < 5; i++) {
							switch (i) {
								case 0:
									right = viewWidth / 2 + padding;
									right -= spacing;
									left = right - itemWidth;
									bottom = viewHeight / 2 + padding;
									bottom -= spacing;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(0), itemWidth, bmps);
									break;
								case 1:
									left = viewWidth / 2 + padding;
									left += spacing;
									right = left + itemWidth;
									bottom = viewHeight / 2 + padding;
									bottom -= spacing;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(1), itemWidth, bmps);
									break;
								case 2:
									left = padding;
									right = left + itemWidth;
									top = viewHeight / 2 + padding;
									top += spacing;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(2), itemWidth, bmps);
									break;
								case 3:
									// widthOffset is the width left after three tiles, split into
									// two equal gaps; with viewWidth 94 and itemWidth 28.83 it is
									// (94 - 86.5) / 2 = 3.75, which puts the middle tile at 35.58
									// to 64.42.
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									top = viewHeight / 2 + padding;
									top += spacing;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(3), itemWidth, bmps);
									break;
								case 4:
									right = viewWidth + padding;
									left = right - itemWidth;
									top = viewHeight / 2 + padding;
									top += spacing;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(4), itemWidth, bmps);
									break;
								default:
									break;
							}
						}
						break;
					case 6:
						// Two rows of three, the upper row ending spacing above the centre line
						// and the lower one starting spacing below it.
						itemWidth = viewWidth / 3 - spacing * 2 + 1.5f;
						for (int i = 0; i < 6; i++) {
							switch (i) {
								case 0:
									left = padding;
									right = left + itemWidth;
									bottom = viewHeight / 2 + padding;
									bottom -= spacing;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(0), itemWidth, bmps);
									break;
								case 1:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									bottom = viewHeight / 2 + padding;
									bottom -= spacing;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(1), itemWidth, bmps);
									break;
								case 2:
									right = viewWidth + padding;
									left = right - itemWidth;
									bottom = viewHeight / 2 + padding;
									bottom -= spacing;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(2), itemWidth, bmps);
									break;
								case 3:
									left = padding;
									right = left + itemWidth;
									top = viewHeight / 2 + padding;
									top += spacing;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(3), itemWidth, bmps);
									break;
								case 4:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									top = viewHeight / 2 + padding;
									top += spacing;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(4), itemWidth, bmps);
									break;
								case 5:
									right = viewWidth + padding;
									left = right - itemWidth;
									top = viewHeight / 2 + padding;
									top += spacing;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(5), itemWidth, bmps);
									break;
								default:
									break;
							}
						}
						break;
					case 7:
						// One tile centred at the top, a full row of three in the middle and a
						// full row of three at the bottom.
						itemWidth = viewWidth / 3 - spacing * 2 + 1.5f;
						for (int i = 0; i < 7; i++) {
							switch (i) {
								case 0:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									top = padding;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(0), itemWidth, bmps);
									break;
								case 1:
									// heightOffset is the vertical counterpart of widthOffset, so
									// the middle row is as far from the top and bottom rows as the
									// middle column is from the side columns.
									heightOffset = (viewHeight - itemWidth * 3) / 2;
									left = padding;
									right = left + itemWidth;
									top = padding;
									top += itemWidth;
									top += heightOffset;
									bottom = viewHeight + padding;
									bottom -= itemWidth;
									bottom -= heightOffset;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(1), itemWidth, bmps);
									break;
								case 2:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									heightOffset = (viewHeight - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									top = padding;
									top += itemWidth;
									top += heightOffset;
									bottom = viewHeight + padding;
									bottom -= itemWidth;
									bottom -= heightOffset;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(2), itemWidth, bmps);
									break;
								case 3:
									heightOffset = (viewHeight - itemWidth * 3) / 2;
									right = viewWidth + padding;
									left = right - itemWidth;
									top = padding;
									top += itemWidth;
									top += heightOffset;
									bottom = viewHeight + padding;
									bottom -= itemWidth;
									bottom -= heightOffset;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(3), itemWidth, bmps);
									break;
								case 4:
									left = padding;
									right = left + itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(4), itemWidth, bmps);
									break;
								case 5:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(5), itemWidth, bmps);
									break;
								case 6:
									right = viewWidth + padding;
									left = right - itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(6), itemWidth, bmps);
									break;
								default:
									break;
							}
						}
						break;
					case 8:
						// Two tiles at the top, then full rows of three in the middle and at the
						// bottom.
						itemWidth = viewWidth / 3 - spacing * 2 + 1.5f;
						for (int i = 0; i < 8; i++) {
							switch (i) {
								case 0:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									// The top pair is split by one widthOffset gap centred on the
									// middle line, half on each side; with the 3.75 example the
									// first tile ends at 47 + 3 - 1.875 = 48.125.
									right = viewWidth / 2 + padding - widthOffset / 2;
									left = right - itemWidth;
									top = padding;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(0), itemWidth, bmps);
									break;
								case 1:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									left = viewWidth / 2 + padding + widthOffset / 2;
									right = left + itemWidth;
									top = padding;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(1), itemWidth, bmps);
									break;
								case 2:
									heightOffset = (viewHeight - itemWidth * 3) / 2;
									left = padding;
									right = left + itemWidth;
									top = padding;
									top += itemWidth;
									top += heightOffset;
									bottom = viewHeight + padding;
									bottom -= itemWidth;
									bottom -= heightOffset;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(2), itemWidth, bmps);
									break;
								case 3:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									heightOffset = (viewHeight - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									top = padding;
									top += itemWidth;
									top += heightOffset;
									bottom = viewHeight + padding;
									bottom -= itemWidth;
									bottom -= heightOffset;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(3), itemWidth, bmps);
									break;
								case 4:
									heightOffset = (viewHeight - itemWidth * 3) / 2;
									right = viewWidth + padding;
									left = right - itemWidth;
									top = padding;
									top += itemWidth;
									top += heightOffset;
									bottom = viewHeight + padding;
									bottom -= itemWidth;
									bottom -= heightOffset;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(4), itemWidth, bmps);
									break;
								case 5:
									left = padding;
									right = left + itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(5), itemWidth, bmps);
									break;
								case 6:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(6), itemWidth, bmps);
									break;
								case 7:
									right = viewWidth + padding;
									left = right - itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(7), itemWidth, bmps);
									break;
								default:
									break;
							}
						}
						break;
					case 9:
						// A full three-by-three grid using the same offsets as the other
						// three-column arrangements.
						itemWidth = viewWidth / 3 - spacing * 2 + 1.5f;
						for (int i = 0; i < 9; i++) {
							switch (i) {
								case 0:
									left = padding;
									top = padding;
									right = left + itemWidth;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(0), itemWidth, bmps);
									break;
								case 1:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									top = padding;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(1), itemWidth, bmps);
									break;
								case 2:
									right = viewWidth + padding;
									left = right - itemWidth;
									top = padding;
									bottom = top + itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(2), itemWidth, bmps);
									break;
								case 3:
									heightOffset = (viewHeight - itemWidth * 3) / 2;
									left = padding;
									right = left + itemWidth;
									top = padding;
									top += itemWidth;
									top += heightOffset;
									bottom = viewHeight + padding;
									bottom -= itemWidth;
									bottom -= heightOffset;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(3), itemWidth, bmps);
									break;
								case 4:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									heightOffset = (viewHeight - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									top = padding;
									top += itemWidth;
									top += heightOffset;
									bottom = viewHeight + padding;
									bottom -= itemWidth;
									bottom -= heightOffset;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(4), itemWidth, bmps);
									break;
								case 5:
									heightOffset = (viewHeight - itemWidth * 3) / 2;
									right = viewWidth + padding;
									left = right - itemWidth;
									top = padding;
									top += itemWidth;
									top += heightOffset;
									bottom = viewHeight + padding;
									bottom -= itemWidth;
									bottom -= heightOffset;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(5), itemWidth, bmps);
									break;
								case 6:
									left = padding;
									right = left + itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(6), itemWidth, bmps);
									break;
								case 7:
									widthOffset = (viewWidth - itemWidth * 3) / 2;
									left = padding;
									left += itemWidth;
									left += widthOffset;
									right = viewWidth + padding;
									right -= itemWidth;
									right -= widthOffset;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(7), itemWidth, bmps);
									break;
								case 8:
									right = viewWidth + padding;
									left = right - itemWidth;
									bottom = viewHeight + padding;
									top = bottom - itemWidth;
									rectList.add(new RectF(left, top, right, bottom));
									downloadBitmap(uris.get(8), itemWidth, bmps);
									break;
								default:
									break;
							}
						}
						break;
					default:
						break;
				}
				// Each list is the same length as uris only if every downloadBitmap call appended
				// an entry. Only a run for the current uris hands its lists over; an older one's
				// are dropped.
				post(new Runnable() {
					@Override
					public void run() {
						// The comparison is by identity, so a job started by onMeasure and one
						// started by setImageUrl for the same list both pass, and whichever posts
						// later replaces the other's lists.
						if (uris == CircularImageView.this.uris) {
							CircularImageView.this.rectList = rectList;
							CircularImageView.this.bmps = bmps;
							// Schedules onDraw, which now reads the swapped-in lists.
							invalidate();
						}
					}
				});
			}
		});
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Drawing happens only when bitmaps, rects and uris all have the same nonzero size, so a
		// layout for a different number of uris, or one missing bitmaps, draws nothing instead of
		// indexing past the end of a list.
		if(canvas != null && bmps != null && bmps.size() > 0 && bmps.size() == uris.size() && bmps.size() == rectList.size()) {
			for (int i = 0; i < bmps.size(); i++) {
				// A null entry, from a blank URL or a failed load, is drawn as a rect filled with
				// the paint colour.
				if(bmps.get(i) == null){
					canvas.drawRect(rectList.get(i), paint);
				}else {
					// A null source rect scales the whole bitmap into the tile rect, so the
					// itemWidth + 1 request size need not match the tile exactly.
					canvas.drawBitmap(bmps.get(i), null, rectList.get(i), paint);
				}
			}
		}
	}
}
