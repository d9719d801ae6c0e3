/*
 * Draws textured quads, strokes, curves and polygons through an OpenGL ES 1.x GL10 context held by
 * one shared instance, turning top-left screen coordinates into GL's bottom-left origin through
 * screenHeight. drawImage either issues its own draw call or, after beginBatch, appends two
 * triangles per quad to fixed arrays that flushBatch copies into reusable direct buffers and draws
 * in one glDrawArrays call. Blend factors and the current color are cached in fields so equal
 * values skip GL calls, and resetOpenGLStatus invalidates that cache. setGL must come before any
 * drawing, and disableNearestFilter flushes a pending batch before it turns nearest filtering off.
 */
package com.calvora.system;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.calvora.game.util.PointList;

public final class SystemGraphics {
	/**
	 * Per-vertex RGBA for up to 1024 batched quads: 6 vertices times 4 floats gives 24 floats per
	 * quad.
	 */
	private final float[]			batchColors			= new float[1024 * 24];

	/**
	 * Texture coordinates for up to 1024 quads, 6 vertices times 2 floats gives 12 per quad, in
	 * the same vertex order as batchVertices.
	 */
	private final float[]			batchTexCoords		= new float[1024 * 12];

	/**
	 * Screen positions for up to 1024 quads, 12 shorts each; drawImage writes a quad starting at
	 * index batchCount * 12.
	 */
	private final short[]			batchVertices		= new short[1024 * 12];

	/**
	 * Number of quads stored in the batch arrays; reaching 1024 makes drawImage flush.
	 */
	private int				batchCount			= 0;

	/**
	 * Last blend factors passed to glBlendFunc; -1 after resetOpenGLStatus forces the next draw to
	 * set them again.
	 */
	private int				blendDstFactor;

	private int				blendSrcFactor;

	/**
	 * Blend factors and texture bound by the first quad of the current batch; a later quad whose
	 * values differ flushes the batch before it is stored.
	 */
	private int				boundDstFactor;

	private int				boundSrcFactor;

	private int				boundTexture;

	/**
	 * Last color sent with glColor4f, in 0 to 255 units; only unbatched draws read or update it,
	 * since batched quads carry per-vertex colors.
	 */
	private int				cachedAlpha;

	private int				cachedBlue;

	private int				cachedGreen;

	private int				cachedRed;

	/**
	 * Direct native-order buffers sized to the batch arrays, allocated once and reused by each
	 * flushBatch.
	 */
	private final ByteBuffer		colorByteBuffer;
	private final FloatBuffer		colorBuffer;
	
	/**
	 * Incremented once per unbatched draw call and once per flushed batch.
	 */
	private int				drawCount;
	
	private GL10			gl;

	/**
	 * Created lazily by getInstance on first use.
	 */
	private static SystemGraphics	instance			= null;

	/**
	 * Per-call scratch arrays for strokes, curves and polygons; each is replaced only when a
	 * longer point list arrives and is never shrunk.
	 */
	private float[]			lineTexCoords;

	private short[]			lineVertices;

	private short[]			outlineVertices;

	private float[]			outlineTexCoords;

	private short[]			polygonVertices;

	private float[]			polygonTexCoords;

	/**
	 * Texture coordinates for one quad, filled through orientationTable so the corner each
	 * coordinate pair lands on depends on the orientation.
	 */
	private final float[]			quadTexCoords		= new float[8];

	/**
	 * Corner positions for one quad as four x,y pairs, with y already flipped to GL's origin;
	 * unrotated, corner 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right, the order a
	 * triangle strip needs.
	 */
	private final short[]			quadVertices		= new short[8];

	/**
	 * Used by every draw as screenHeight - y to flip caller y coordinates; e.g. with 480, y 100
	 * becomes GL y 380.
	 */
	private int				screenHeight;

	/**
	 * Every slot starts at -1 in the constructor.
	 */
	private final int[]				textureSlots		= new int[100];

	private final ByteBuffer			texCoordByteBuffer;
	private final FloatBuffer		texCoordBuffer;

	private final ByteBuffer			vertexByteBuffer;
	private final ShortBuffer		vertexBuffer;

	/**
	 * Each row is a permutation of indices 0 to 7 that drawImage uses to place its eight computed
	 * texture values into quadTexCoords, so the orientation argument must be 0 to 7. Row 0 is the
	 * identity; row 1 writes the source's top-edge pairs into slots 4 to 7 and its bottom-edge
	 * pairs into slots 0 to 3, so the source's top edge lands on the quad's bottom corners.
	 */
	private final int[][]				orientationTable	= new int[][] {
			{ 0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07 },
			{ 0x04, 0x05, 0x06, 0x07, 0x00, 0x01, 0x02, 0x03 },
			{ 0x02, 0x03, 0x00, 0x01, 0x06, 0x07, 0x04, 0x05 },
			{ 0x06, 0x07, 0x04, 0x05, 0x02, 0x03, 0x00, 0x01 },
			{ 0x00, 0x01, 0x04, 0x05, 0x02, 0x03, 0x06, 0x07 },
			{ 0x02, 0x03, 0x06, 0x07, 0x00, 0x01, 0x04, 0x05 },
			{ 0x04, 0x05, 0x00, 0x01, 0x06, 0x07, 0x02, 0x03 },
			{ 0x06, 0x07, 0x02, 0x03, 0x04, 0x05, 0x00, 0x01 } };

	/**
	 * Set by beginBatch and cleared by flushBatch; while true, drawImage appends quads instead of
	 * drawing them.
	 */
	private boolean					batching;

	/**
	 * When true, draws switch the bound texture to nearest filtering and later set it back to
	 * linear.
	 */
	private boolean					nearestFilter;

	public static final int	SG_GL_PHOTOSHOP_SCREEN_SFACTOR	= 1;
	public static final int	SG_GL_PHOTOSHOP_SCREEN_DFACTOR	= 0x301;
	public static final int	SG_GL_SRC_ALPHA					= 0x302;
	public static final int	SG_GL_ONE_MINUS_SRC_ALPHA		= 0x303;
	public static final int	SG_GL_SFACTOR_ONE				= 1;
	public static final int	SG_GL_DFACTOR_ONE				= 1;
	/**
	 * 100 means unscaled: drawImage multiplies width by txn / SCALE and height by tyn / SCALE, so
	 * txn 150 turns a width of 40 into 60.
	 */
	public static final int	SCALE							= 100;
	public static final int	X								= 0;
	public static final int	Y								= 1;

	/**
	 * Fixed table of one- and two-character strings; the two methods below report its size and the
	 * length of an entry.
	 */
	public static final String[] PRICE_CHAR_STRINGS = new String[] {
			"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", ",", "$", "¥", "€", "\u00A3",
			"CN", "US", "CA", "AU", "JP", "HK", "NT", "S" };
	
	public static int getPriceCharCount() {
		return PRICE_CHAR_STRINGS.length;
	}

	/**
	 * idx must be 0 to getPriceCharCount() - 1, or the array access throws.
	 */
	public static int getPriceCharLength(int idx) {
		return PRICE_CHAR_STRINGS[idx].length();
	}


	/**
	 * Copies the array into a new direct native-order buffer, 4 bytes per float, and rewinds it to
	 * position 0 so GL reads from the first value; each call allocates a new buffer.
	 */
	private static FloatBuffer toFloatBuffer( float[] values ) {
        ByteBuffer vbb = ByteBuffer.allocateDirect( values.length * 4 );
        vbb.order( ByteOrder.nativeOrder() );
        FloatBuffer buffer = vbb.asFloatBuffer();
        buffer.put( values );
        buffer.position( 0 );
        return buffer;
    }
	
	/**
	 * Wraps short vertex data the same way, for glVertexPointer with GL_SHORT.
	 */
	private static ShortBuffer toShortBuffer( short[] values ) {
        ByteBuffer vbb = ByteBuffer.allocateDirect( values.length * 4 );
        vbb.order( ByteOrder.nativeOrder() );
        ShortBuffer buffer = vbb.asShortBuffer();
        buffer.put( values );
        buffer.position( 0 );
        return buffer;
    }

	public static void doNothing() {
	}

	public static SystemGraphics getInstance() {
		if (instance == null) {
			instance = new SystemGraphics();
		}

		return instance;
	}

	/**
	 * Private, so getInstance is the only way to get the object. The three batch buffers are
	 * allocated here once, sized in bytes to their arrays: 2 bytes per short and 4 per float.
	 */
	private SystemGraphics() {
		batching = false;
		nearestFilter = false;
		for (int i = 0; i < this.textureSlots.length; i++) {
			this.textureSlots[i] = -1;
		}
		
		// vertex buffer.
		this.vertexByteBuffer = 
			ByteBuffer.allocateDirect(this.batchVertices.length * 2);
		this.vertexByteBuffer.order( ByteOrder.nativeOrder() );
		this.vertexBuffer = this.vertexByteBuffer.asShortBuffer();
		
		// texture coordinates buffer.
		this.texCoordByteBuffer = 
			ByteBuffer.allocateDirect(this.batchTexCoords.length * 4);
		this.texCoordByteBuffer.order( ByteOrder.nativeOrder() );
		this.texCoordBuffer = this.texCoordByteBuffer.asFloatBuffer();
		
		// color buffer.
		this.colorByteBuffer = ByteBuffer.allocateDirect(this.batchColors.length * 4);
		this.colorByteBuffer.order( ByteOrder.nativeOrder() );
		this.colorBuffer = this.colorByteBuffer.asFloatBuffer();
	}

	/**
	 * Only height is kept; all drawing flips y as screenHeight - y, since GL's origin is bottom-left
	 * and callers pass top-left coordinates.
	 */
	public final void setScreenHeight(int width, int height) {
		this.screenHeight = height;
	}

	public final void clearScreen(int red, int green, int blue, int alpha) {
		// Converts 0 to 255 channels to GL's 0.0 to 1.0 range; e.g. 128 becomes about 0.502.
		this.gl.glClearColor(red / 255.0f, green / 255.0f, blue / 255.0f, alpha / 255.0f);
		this.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * Draws the width by height region at (srcX, srcY) of image at (dstX, dstY) in top-left screen
	 * coordinates, scaled by txn and tyn percent and rotated by angle, in tenths of a degree,
	 * around (anchorX, anchorY). Texture coordinates are normalized by the image size, so srcX 32
	 * on a 128-wide image gives u 0.25.
	 */
	public final void drawImage(SystemImage image, int srcX, int srcY, float width, float height, int orientation, float dstX, float dstY,
					int red, int green, int blue, int alpha, int blendSrc, int blendDst, float angle, float txn, float tyn, float anchorX, float anchorY) {
		// Texture coordinates are computed before width and height are rescaled below, so scaling
		// changes only the on-screen size and not the sampled region.
		this.quadTexCoords[this.orientationTable[orientation][0]] = srcX / (float)image.getWidth();
		this.quadTexCoords[this.orientationTable[orientation][1]] = srcY / (float)image.getHeight();
		this.quadTexCoords[this.orientationTable[orientation][2]] = (srcX + width) / (float)image.getWidth();
		this.quadTexCoords[this.orientationTable[orientation][3]] = srcY / (float)image.getHeight();
		
		this.quadTexCoords[this.orientationTable[orientation][4]] = srcX / (float)image.getWidth();
		this.quadTexCoords[this.orientationTable[orientation][5]] = (srcY + height) / (float)image.getHeight();
		this.quadTexCoords[this.orientationTable[orientation][6]] = (srcX + width) / (float)image.getWidth();
		this.quadTexCoords[this.orientationTable[orientation][7]] = (srcY + height) / (float)image.getHeight();
		
		// The multiply is skipped when txn or tyn is exactly SCALE, where it would not change the
		// value.
		if(txn != SCALE) {
			width = width * txn / SCALE;
		}
		if (tyn != SCALE) {
			height = height * tyn / SCALE;
		}
		// Orientations 0 to 3 keep the scaled width along x; 4 to 7 put height along x and width
		// along y. An orientation outside 0 to 7 has already thrown at orientationTable above.
		switch (orientation) {
			case 0:
			case 1:
			case 2:
			case 3:
				this.quadVertices[0] = (short)dstX;
				// Top edge at GL y screenHeight - dstY; the bottom edge at dstY + height ends up
				// lower in GL space, e.g. 480 - (100 + 50) = 330.
				this.quadVertices[1] = (short)(screenHeight - dstY);
				this.quadVertices[2] = (short)(dstX + width);
				this.quadVertices[3] = (short)(screenHeight - dstY);
				this.quadVertices[4] = (short)dstX;
				this.quadVertices[5] = (short)(screenHeight - (dstY + height));
				this.quadVertices[6] = (short)(dstX + width);
				this.quadVertices[7] = (short)(screenHeight - (dstY + height));
				break;
			case 4:
			case 5:
			case 6:
			case 7:
				// rotated orientations swap width and height
				this.quadVertices[0] = (short)dstX;
				this.quadVertices[1] = (short)(screenHeight - dstY);
				this.quadVertices[2] = (short)(dstX + height);
				this.quadVertices[3] = (short)(screenHeight - dstY);
				this.quadVertices[4] = (short)dstX;
				this.quadVertices[5] = (short)(screenHeight - (dstY + width));
				this.quadVertices[6] = (short)(dstX + height);
				this.quadVertices[7] = (short)(screenHeight - (dstY + width));
				break;
		}
		
		// 旋轉
		if(angle != 0.0f) {
			for(int i = 0; i < 4; i++) {
				this.quadVertices[(i << 1) + 0] = (short)(this.quadVertices[(i << 1) + 0] - anchorX);
				this.quadVertices[(i << 1) + 1] = (short)(this.quadVertices[(i << 1) + 1] - (screenHeight - anchorY));
			}
			
			// angle is in tenths of a degree and negated, so positive values turn clockwise on
			// screen; e.g. angle 900 gives -PI / 2.
			float radians = (float)( - (angle / 10) * Math.PI / 180.0f);
			for(int i = 0; i < 4; i++) {
				// Both coordinates are read before either is written, so the new y is computed
				// from the original x.
				float quadVertex0 = this.quadVertices[(i << 1) + 0];
				float quadVertex1 = this.quadVertices[(i << 1) + 1];
				
				this.quadVertices[(i << 1) + 0] = (short)(quadVertex0 * Math.cos(radians)
						- quadVertex1 * Math.sin(radians));
				this.quadVertices[(i << 1) + 1] = (short)(quadVertex0 * Math.sin(radians)
						+ quadVertex1 * Math.cos(radians));
			}
			
			for(int i = 0; i < 4; i++) {
				this.quadVertices[(i << 1) + 0] = (short)(this.quadVertices[(i << 1) + 0] + anchorX);
				this.quadVertices[(i << 1) + 1] = (short)(this.quadVertices[(i << 1) + 1] + (screenHeight - anchorY));
			}
		}
		
		// Set only when this call switched the texture to nearest filtering.
		boolean restoreLinearFilter = false;
		
		if(this.batching) {
			// A change of blend or texture flushes the quads already stored before this one, so
			// each batch is drawn with the state bound by its own first quad.
			if(this.batchCount > 0 && (boundSrcFactor != blendSrc || boundDstFactor != blendDst ||
					boundTexture != image.texture[0])) {
				this.flushBatch();
				// flushBatch clears batching, so it is turned back on to keep this quad in a new
				// batch.
				this.batching = true;
			}
			
			// The first quad of a batch sets the state the whole batch draws with: color array on,
			// blend function and texture bound. Later quads rely on it, which is why a mismatch
			// above flushes first.
			if(this.batchCount == 0) {
				// first draw call.
				this.gl.glEnableClientState( GL10.GL_COLOR_ARRAY );
				
				if(this.blendSrcFactor != blendSrc || this.blendDstFactor != blendDst) {
					this.gl.glBlendFunc(blendSrc, blendDst);
					this.blendSrcFactor = blendSrc;
					this.blendDstFactor = blendDst;
				}
				
				// Nearest filtering set here stays on the texture until flushBatch restores linear
				// filtering after the batch is drawn.
				this.gl.glBindTexture(GL10.GL_TEXTURE_2D, image.texture[0]);
				if(this.nearestFilter) {
					restoreLinearFilter = true;
					this.gl.glTexParameterx(
							GL10.GL_TEXTURE_2D,
							GL10.GL_TEXTURE_MIN_FILTER,
							GL10.GL_NEAREST);
					this.gl.glTexParameterx(
							GL10.GL_TEXTURE_2D,
							GL10.GL_TEXTURE_MAG_FILTER,
							GL10.GL_NEAREST);
				}
				
				boundSrcFactor = blendSrc;
				boundDstFactor = blendDst;
				boundTexture = image.texture[0];
			}
			
			// Expands the four strip corners into two separate triangles for GL_TRIANGLES, corners
			// 0, 1, 2 and then 1, 2, 3, so quads in one batch are not joined to each other.
			this.batchVertices[this.batchCount * 12 + 0] = this.quadVertices[0];
			this.batchVertices[this.batchCount * 12 + 1] = this.quadVertices[1];
			this.batchVertices[this.batchCount * 12 + 2] = this.quadVertices[2];
			this.batchVertices[this.batchCount * 12 + 3] = this.quadVertices[3];
			this.batchVertices[this.batchCount * 12 + 4] = this.quadVertices[4];
			this.batchVertices[this.batchCount * 12 + 5] = this.quadVertices[5];
			this.batchVertices[this.batchCount * 12 + 6] = this.quadVertices[2];
			this.batchVertices[this.batchCount * 12 + 7] = this.quadVertices[3];
			this.batchVertices[this.batchCount * 12 + 8] = this.quadVertices[4];
			this.batchVertices[this.batchCount * 12 + 9] = this.quadVertices[5];
			this.batchVertices[this.batchCount * 12 + 10] = this.quadVertices[6];
			this.batchVertices[this.batchCount * 12 + 11] = this.quadVertices[7];
			
			// Texture coordinates follow the same six-vertex order, so each vertex keeps its
			// corner's coordinate.
			this.batchTexCoords[this.batchCount * 12 + 0] = this.quadTexCoords[0];
			this.batchTexCoords[this.batchCount * 12 + 1] = this.quadTexCoords[1];
			this.batchTexCoords[this.batchCount * 12 + 2] = this.quadTexCoords[2];
			this.batchTexCoords[this.batchCount * 12 + 3] = this.quadTexCoords[3];
			this.batchTexCoords[this.batchCount * 12 + 4] = this.quadTexCoords[4];
			this.batchTexCoords[this.batchCount * 12 + 5] = this.quadTexCoords[5];
			this.batchTexCoords[this.batchCount * 12 + 6] = this.quadTexCoords[2];
			this.batchTexCoords[this.batchCount * 12 + 7] = this.quadTexCoords[3];
			this.batchTexCoords[this.batchCount * 12 + 8] = this.quadTexCoords[4];
			this.batchTexCoords[this.batchCount * 12 + 9] = this.quadTexCoords[5];
			this.batchTexCoords[this.batchCount * 12 + 10] = this.quadTexCoords[6];
			this.batchTexCoords[this.batchCount * 12 + 11] = this.quadTexCoords[7];
			
			// The quad's color is repeated on all six vertices, since batched draws take color
			// from the color array rather than glColor4f.
			for (int i = 0; i < 6; i++) {
				this.batchColors[this.batchCount * 24 + i * 4] = red / 255.0f;
				this.batchColors[this.batchCount * 24 + i * 4 + 1] = green / 255.0f;
				this.batchColors[this.batchCount * 24 + i * 4 + 2] = blue / 255.0f;
				this.batchColors[this.batchCount * 24 + i * 4 + 3] = alpha / 255.0f;
			}
			
			this.batchCount++;
			// A full batch of 1024 quads is drawn at once; flushBatch also clears batching, so
			// later quads draw unbatched until beginBatch is called again.
			if(this.batchCount >= 1024){
				this.flushBatch();
			}
		} else {
			// The unbatched path sends blend function and color only when they differ from the
			// cached values.
			if (this.blendSrcFactor != blendSrc || this.blendDstFactor != blendDst) {
				this.gl.glBlendFunc(blendSrc, blendDst);
				this.blendSrcFactor = blendSrc;
				this.blendDstFactor = blendDst;
			}
			
			if (this.cachedRed != red || this.cachedGreen != green ||
					this.cachedBlue != blue || this.cachedAlpha != alpha) {
				this.gl.glColor4f(red / 255.0f, green / 255.0f, blue / 255.0f, alpha / 255.0f);
				this.cachedRed = red;
				this.cachedGreen = green;
				this.cachedBlue = blue;
				this.cachedAlpha = alpha;
			}
			
			this.gl.glBindTexture(GL10.GL_TEXTURE_2D, image.texture[0]);
			if (this.nearestFilter) {
				restoreLinearFilter = true;
				this.gl.glTexParameterx(
						GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MIN_FILTER,
						GL10.GL_NEAREST);
				this.gl.glTexParameterx(
						GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MAG_FILTER,
						GL10.GL_NEAREST);
			}
			
			// The four corners in 0 to 3 order form a triangle strip of two triangles covering the
			// quad; new direct buffers are allocated on each call.
			this.gl.glVertexPointer(2, GL10.GL_SHORT, 0, toShortBuffer(this.quadVertices));
			this.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, toFloatBuffer(this.quadTexCoords));
			this.gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			
			this.drawCount++;
		}
		
		// Restores linear filtering on the bound texture so the nearest setting does not stay with
		// it for later draws. While batching, flushBatch restores it after the batch is drawn.
		if (restoreLinearFilter && !this.batching) {
			this.setLinearFilter();
		}
	}

	/**
	 * Draws a textured ribbon along the points as a strip of 2 vertices per point. widthPercent
	 * is the ribbon width as a percent of width. The texture's rows are spread evenly along the points,
	 * which needs at least 2 points to avoid dividing by zero.
	 */
	public final void drawStroke(SystemImage image, int srcX, int srcY, int width, int height, PointList pointList, float widthPercent, int blendSrc, int blendDst) {
		int pointCount = pointList.getCount();
		
		// Each point takes 4 entries, a left and a right vertex of 2 values each; the arrays only
		// ever grow.
		if (this.lineTexCoords == null ||
				this.lineTexCoords.length < (pointCount << 2)) {
			this.lineTexCoords = new float[pointCount << 2];
			this.lineVertices = new short[pointCount << 2];
		}
		
		for (int i = 0; i < pointCount; i++) {
			this.lineTexCoords[(i << 2) + 0] = srcX / (float)image.getWidth();
			// Integer division spreads texture rows along the points: with height 64 and 5 points,
			// point i samples row i * 64 / 4, giving 0, 16, 32, 48 and 64 above srcY.
			this.lineTexCoords[(i << 2) + 1] = (i * height / (pointCount - 1) + srcY) / (float)image.getHeight();
			this.lineTexCoords[(i << 2) + 2] = (srcX + width) / (float)image.getWidth();
			this.lineTexCoords[(i << 2) + 3] = (i * height / (pointCount - 1) + srcY) / (float)image.getHeight();
		}
		
		// widthPercent 50 with width 40 gives lineWidth 20, so each edge sits 10 pixels from the
		// point; lineWidth / 2 is integer division.
		int lineWidth = (int)(width * widthPercent / 100f);
		
		double angle = 0;
		float sinDx = 0;
		float cosDx = 0;
		float nSinDx = 0;
		float nCosDx = 0;
		for (int i = 0; i < pointCount; i++) {
			// The last point has no following segment, so it keeps the offsets of the segment
			// before it.
			if (i != pointCount - 1) {
				double dx = pointList.points[i][0] - pointList.points[i + 1][0];
				// atan2 is turned into degrees and straight back into radians; sinDx and cosDx
				// form a half-width offset perpendicular to the segment between point i and point
				// i + 1.
				angle = (Math.atan2(pointList.points[i][1] - pointList.points[i + 1][1], dx) * 180) / Math.PI;
				sinDx = (float)((lineWidth / 2) * Math.sin((angle * Math.PI) / 180));
				cosDx = (float)((lineWidth / 2) * Math.cos((angle * Math.PI) / 180));
			}
			
			// The first point uses only its outgoing segment's offset; later points average the
			// offsets of the segments before and after, so at a corner between a horizontal and a
			// vertical segment the edge vertices lie diagonally from the point.
			if (i == 0) {
				this.lineVertices[(i << 2) + 0] = (short)(pointList.points[i][0] + sinDx);
				this.lineVertices[(i << 2) + 1] = (short)(screenHeight - (pointList.points[i][1] - cosDx));
				this.lineVertices[(i << 2) + 2] = (short)(pointList.points[i][0] - sinDx);
				this.lineVertices[(i << 2) + 3] = (short)(screenHeight - (pointList.points[i][1] + cosDx));
			} else {
				this.lineVertices[(i << 2) + 0] = (short)(pointList.points[i][0] + (sinDx + nSinDx) / 2);
				this.lineVertices[(i << 2) + 1] = (short)(screenHeight - (pointList.points[i][1] - (cosDx + nCosDx) / 2));
				this.lineVertices[(i << 2) + 2] = (short)(pointList.points[i][0] - (nSinDx + sinDx) / 2);
				this.lineVertices[(i << 2) + 3] = (short)(screenHeight - ((nCosDx + cosDx) / 2 + pointList.points[i][1]));
			}
			
			// Saves this segment's offset for averaging at the next point.
			nSinDx = sinDx;
			nCosDx = cosDx;
		}
		
		if(this.blendSrcFactor != blendSrc || this.blendDstFactor != blendDst) {
			this.gl.glBlendFunc(blendSrc, blendDst);
			this.blendSrcFactor = blendSrc;
			this.blendDstFactor = blendDst;
		}
		
		// Strokes are always drawn untinted: the GL color is forced to opaque white unless the
		// cache already holds it.
		if(this.cachedRed != 255 || this.cachedGreen != 255 || 
				this.cachedBlue != 255 || this.cachedAlpha != 255) {
			this.gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			this.cachedRed = 255;
			this.cachedGreen = 255;
			this.cachedBlue = 255;
			this.cachedAlpha = 255;
		}
		
		// No nearest-filter switch is made here, so the stroke uses whatever filtering the texture
		// already has.
		this.gl.glBindTexture(GL10.GL_TEXTURE_2D, image.texture[0]);
		this.gl.glVertexPointer(2, GL10.GL_SHORT, 0, toShortBuffer(this.lineVertices));
		this.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, toFloatBuffer(this.lineTexCoords));
		// pointCount points give pointCount * 2 strip vertices, alternating between the two edges.
		this.gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, pointCount << 1);
		
		this.drawCount++;
	}
	
	/**
	 * Draws a tinted ribbon built like drawStroke, whose texture rows repeat along the points;
	 * nValue is the width as a percent of width, and nOffset must be nonzero because it divides
	 * below.
	 */
	public final void drawCurve(SystemImage image, int srcX, int srcY, int width, int height, PointList pointList, int nOffset, int nValue1, float nValue, int red, int green, int blue, int alpha, int blendSrc, int blendDst) {
		int pointCount = pointList.getCount();
		
		if (this.outlineTexCoords == null || this.outlineTexCoords.length < (pointCount << 2)) {
			this.outlineTexCoords = new float[pointCount << 2];
			this.outlineVertices = new short[pointCount << 2];
		}
		
		// Row counter starts at nValue1 * 4 and runs over a period of nOffset * 4. With nOffset 1,
		// nValue1 0 and height 32, tmpVal is 4 and points sample rows 0, 8, 16, 24, 32 above srcY,
		// then the counter wraps to 0.
		int tmpVal = nOffset << 2;
		int count = nValue1 << 2;
		
		for (int i = 0; i < pointCount; i++) {
			this.outlineTexCoords[(i << 2) + 0] = srcX / (float)image.getWidth();
			this.outlineTexCoords[(i << 2) + 1] =
					(count * height / tmpVal + srcY) / (float)image.getHeight();
			this.outlineTexCoords[(i << 2) + 2] =
					(srcX + width) / (float)image.getWidth();
			this.outlineTexCoords[(i << 2) + 3] =
					(count * height / tmpVal + srcY) / (float)image.getHeight();
			
			count++;
			// The wrap happens only after the row for the full height (count equal to tmpVal) has
			// been used, and never on the first or last point.
			if (count == tmpVal + 1) {
				if (i != 0 && i != pointCount - 1) {
					count = 0;
				}
			}
		}
		
		int lineWidth = (int)(width * nValue / 100f);
		
		double angle = 0;
		float sinDx = 0;
		float cosDx = 0;
		float nSinDx = 0;
		float nCosDx = 0;
		for (int i = 0; i < pointCount; i++) {
			if (i != pointCount - 1) {
				double dx = pointList.points[i][0] - pointList.points[i + 1][0];
				double dy = pointList.points[i][1] - pointList.points[i + 1][1];
				// Consecutive points at the same position give no direction, so they keep the
				// previous segment's offsets instead of using atan2 of zero.
				if (dx != 0 || dy != 0)
				{
					angle = (Math.atan2(dy, dx) * 180)/Math.PI;
					sinDx = (float)((lineWidth / 2) * Math.sin((angle * Math.PI)/180));
					cosDx = (float)((lineWidth / 2) * Math.cos((angle * Math.PI)/180));
				}
			}
			
			if (i == 0) {
				this.outlineVertices[(i << 2) + 0] = (short)(pointList.points[i][0] + sinDx);
				this.outlineVertices[(i << 2) + 1] = (short)(screenHeight - (pointList.points[i][1] - cosDx));
				this.outlineVertices[(i << 2) + 2] = (short)(pointList.points[i][0] - sinDx);
				this.outlineVertices[(i << 2) + 3] = (short)(screenHeight - (pointList.points[i][1] + cosDx));
			} else {
				this.outlineVertices[(i << 2) + 0] = (short)(pointList.points[i][0] + (sinDx + nSinDx) / 2);
				this.outlineVertices[(i << 2) + 1] = (short)(screenHeight - (pointList.points[i][1] - (cosDx + nCosDx) / 2));
				this.outlineVertices[(i << 2) + 2] = (short)(pointList.points[i][0] - (nSinDx + sinDx) / 2);
				this.outlineVertices[(i << 2) + 3] = (short)(screenHeight - ((nCosDx + cosDx) / 2 + pointList.points[i][1]));
			}
			
			nSinDx = sinDx;
			nCosDx = cosDx;
		}
		
		if(this.blendSrcFactor != blendSrc || this.blendDstFactor != blendDst) {
			this.gl.glBlendFunc(blendSrc, blendDst);
			this.blendSrcFactor = blendSrc;
			this.blendDstFactor = blendDst;
		}
		
		// Unlike drawStroke, the given color tints the curve.
		if(this.cachedRed != red || this.cachedGreen != green || 
				this.cachedBlue != blue || this.cachedAlpha != alpha) {
			this.gl.glColor4f(red / 255.0f, green / 255.0f, blue / 255.0f, alpha / 255.0f);
			this.cachedRed = red;
			this.cachedGreen = green;
			this.cachedBlue = blue;
			this.cachedAlpha = alpha;
		}
		
		this.gl.glBindTexture(GL10.GL_TEXTURE_2D, image.texture[0]);
		this.gl.glVertexPointer(2, GL10.GL_SHORT, 0, toShortBuffer(this.outlineVertices));
		this.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, toFloatBuffer(this.outlineTexCoords));
		this.gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, pointCount << 1);
		
		this.drawCount++;
	}
	
	/**
	 * Each group of 4 points is one textured quad showing the source rectangle at (srcX,
	 * srcY). Only whole groups of 4 are filled. All points are drawn as one strip, so
	 * neighboring quads are joined by connecting triangles.
	 */
	public final void drawPolygon(SystemImage image, int srcX, int srcY, int width, int height, PointList pointList, int red, int green, int blue, int alpha, int blendSrc, int blendDst) {
		int pointCount = pointList.getCount();
		// pointCount now counts array entries, 2 per point, so pointCount / 8 is the number of
		// whole groups of 4 points; e.g. 10 points give 20 entries and 2 quads.
		pointCount <<= 1;
		
		if (this.polygonTexCoords == null || this.polygonTexCoords.length < pointCount) {
			this.polygonTexCoords = new float[pointCount];
			this.polygonVertices = new short[pointCount];
		}
		
		for (int i = 0; i < pointCount / 8; i++) {
			this.polygonTexCoords[(i << 3) + 0] = srcX / (float)image.getWidth();
			this.polygonTexCoords[(i << 3) + 1] = srcY / (float)image.getHeight();
			this.polygonTexCoords[(i << 3) + 2] = (srcX + width) / (float)image.getWidth();
			this.polygonTexCoords[(i << 3) + 3] = srcY / (float)image.getHeight();
			this.polygonTexCoords[(i << 3) + 4] = srcX / (float)image.getWidth();
			this.polygonTexCoords[(i << 3) + 5] = (srcY + height) / (float)image.getHeight();
			this.polygonTexCoords[(i << 3) + 6] = (srcX + width) / (float)image.getWidth();
			this.polygonTexCoords[(i << 3) + 7] = (srcY + height) / (float)image.getHeight();
		}
		
		for (int i = 0; i < pointCount / 8; i++) {
			// A group's points take the corners in the same order as the texture coordinates: the
			// first gets (srcX, srcY), the second the top-right, the third the bottom-left and the
			// fourth the bottom-right.
			this.polygonVertices[(i << 3) + 0] = (short)pointList.points[(i << 2) + 0][0];
			this.polygonVertices[(i << 3) + 1] = (short)(screenHeight - pointList.points[(i << 2) + 0][1]);
			this.polygonVertices[(i << 3) + 2] = (short)pointList.points[(i << 2) + 1][0];
			this.polygonVertices[(i << 3) + 3] = (short)(screenHeight - pointList.points[(i << 2) + 1][1]);
			this.polygonVertices[(i << 3) + 4] = (short)pointList.points[(i << 2) + 2][0];
			this.polygonVertices[(i << 3) + 5] = (short)(screenHeight - pointList.points[(i << 2) + 2][1]);
			this.polygonVertices[(i << 3) + 6] = (short)pointList.points[(i << 2) + 3][0];
			this.polygonVertices[(i << 3) + 7] = (short)(screenHeight - pointList.points[(i << 2) + 3][1]);
		}
		
		boolean restoreLinearFilter = false;
		
		if(this.blendSrcFactor != blendSrc || this.blendDstFactor != blendDst) {
			this.gl.glBlendFunc(blendSrc, blendDst);
			this.blendSrcFactor = blendSrc;
			this.blendDstFactor = blendDst;
		}
		
		if(this.cachedRed != red || this.cachedGreen != green || 
				this.cachedBlue != blue || this.cachedAlpha != alpha) {
			this.gl.glColor4f(red / 255.0f, green / 255.0f, blue / 255.0f, alpha / 255.0f);
			this.cachedRed = red;
			this.cachedGreen = green;
			this.cachedBlue = blue;
			this.cachedAlpha = alpha;
		}
		
		this.gl.glBindTexture(GL10.GL_TEXTURE_2D, image.texture[0]);
		if (this.nearestFilter) {
			restoreLinearFilter = true;
			this.gl.glTexParameterx(
					GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			this.gl.glTexParameterx(
					GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_NEAREST);
		}
		
		
		this.gl.glVertexPointer(2, GL10.GL_SHORT, 0, toShortBuffer(this.polygonVertices));
		this.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, toFloatBuffer(this.polygonTexCoords));
		this.gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, pointList.getCount());
		
		this.drawCount++;
		
		if (restoreLinearFilter) {
			this.setLinearFilter();
		}
	}

	/** Sets the bound texture back to linear filtering, after a draw with nearest filtering. */
	private void setLinearFilter() {
		this.gl.glTexParameterx(
				GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		this.gl.glTexParameterx(
				GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
	}

	/**
	 * Draws all stored quads in one GL_TRIANGLES call with the state bound by the batch's first
	 * quad, then ends batching. It does nothing unless batching is on; with batching on and no
	 * quads it issues an empty draw and still ends batching.
	 */
	public final void flushBatch() {
		if(this.batching) {
			// clear resets position and limit before copying, and position(0) rewinds so GL reads
			// from the first quad; 3 quads copy 36 shorts for 18 vertices.
			this.vertexBuffer.clear();
			this.vertexBuffer.put(this.batchVertices, 0, this.batchCount * 12);
			this.vertexBuffer.position(0);
			
			this.gl.glVertexPointer(2, GL10.GL_SHORT, 0, this.vertexBuffer);
			
			this.texCoordBuffer.clear();
			this.texCoordBuffer.put(this.batchTexCoords, 0, this.batchCount * 12);
			this.texCoordBuffer.position(0);
			this.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);
			
			this.colorBuffer.clear();
			this.colorBuffer.put(this.batchColors, 0, this.batchCount * 24);
			this.colorBuffer.position(0);
			this.gl.glColorPointer(4, GL10.GL_FLOAT, 0, this.colorBuffer);
			// Six vertices per quad, two triangles each.
			this.gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.batchCount * 6);
			
			// Restores linear filtering that the batch's first quad switched to nearest, now that
			// the batch is drawn.
			if (this.nearestFilter) {
				this.setLinearFilter();
			}
			
			this.drawCount++;
			
			this.batchCount = 0;
			this.batching = false;
			
			// Disabled again so unbatched draws use the single glColor4f color.
			this.gl.glDisableClientState( GL10.GL_COLOR_ARRAY );
		}
	}

	/**
	 * The pending batch is flushed while nearestFilter is still true, so flushBatch also restores
	 * linear filtering on its texture.
	 */
	public final void disableNearestFilter() {
		if(this.nearestFilter) {
			SystemGraphics.getInstance().flushAll();
			this.nearestFilter = false;
		}
	}

	public final void enableNearestFilter() {
		this.nearestFilter = true;
	}

	/**
	 * Later drawImage calls collect quads until flushBatch, flushAll, a blend or texture change,
	 * or 1024 quads; the other draw methods draw immediately without flushing the batch.
	 */
	public final void beginBatch() {
		this.batching = true;
	}
	
	public final void flushAll() {
		if (this.batching) {
			this.flushBatch();
		}
	}
	
	/**
	 * Sets the caches to -1, which differs from any 0 to 255 channel and from the blend constants
	 * above, so the next draw sends color and blend function to GL again.
	 */
	public final void resetOpenGLStatus() {
		this.cachedRed = -1;
		this.cachedGreen = -1;
		this.cachedBlue = -1;
		this.cachedAlpha = -1;
		
		this.blendSrcFactor = -1;
		this.blendDstFactor = -1;
	}
	
	/**
	 * Must be set before any draw or clear, since every GL call goes through this field.
	 */
	public final void setGL(GL10 gl) {
		this.gl = gl;
	}
}
