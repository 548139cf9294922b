/*
 * Draws on a Canvas over the shared frame buffer and loads images from the app's assets. Images
 * are decoded, cut and scaled once when loaded, so drawing is a plain bitmap copy. The two Paint
 * fields keep state between calls, so each call sets its colour or alpha before it draws.
 */
package com.game.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.framework.Graphics;
import com.game.framework.Image;
import com.game.framework.Rectangle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the frame buffer, one game unit to a pixel.
 */
public class AndroidGraphics implements Graphics {
    final AssetManager assets;
    final Canvas canvas;
    final Paint paint = new Paint();
    final Paint alphaPaint = new Paint();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.canvas = new Canvas(frameBuffer);
    }

    /**
     * A file that decodes to no bitmap is reported the same way as a missing file: a
     * RuntimeException that names the file.
     */
    Bitmap load(String fileName) {
        try (InputStream in = assets.open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            return bitmap;
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load image '" + fileName + "'", e);
        }
    }

    @Override
    public Image newImage(String fileName, int width, int height) {
        // true asks for filtered scaling, which smooths the result.
        return new AndroidImage(Bitmap.createScaledBitmap(load(fileName), width, height, true));
    }

    @Override
    public Image newImageRegion(String fileName, int x1, int y1, int x2, int y2, int width, int height) {
        // Example: x1 10, y1 0, x2 50, y2 20 cuts a 40 x 20 region before scaling.
        Bitmap region = Bitmap.createBitmap(load(fileName), x1, y1, x2 - x1, y2 - y1);
        return new AndroidImage(Bitmap.createScaledBitmap(region, width, height, true));
    }

    @Override
    public void clearScreen(int color) {
        canvas.drawColor(color);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        // A new Paint fills by default, so this is a filled rectangle whose right and bottom edges
        // are x + width and y + height.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void fillRect(Rectangle rectangle, int color) {
        drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, color);
    }

    @Override
    public void drawImage(Image image, int x, int y) {
        // Only images made by this class can be drawn, since the cast expects an AndroidImage.
        canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
    }

    @Override
    public void drawImageAlpha(Image image, int x, int y, int alpha) {
        // alpha runs from 0 (invisible) to 255 (opaque) and stays set on the shared paint until
        // the next call.
        alphaPaint.setAlpha(alpha);
        canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, alphaPaint);
    }

    @Override
    public void drawString(String text, int x, int y, Paint paint) {
        // the text size is in screen pixels: scaled to game units here
        canvas.save();
        // Scaling about x, y keeps the text anchored there. Example: size 30 on a 1080-pixel
        // screen draws text 10 game units tall, and the buffer's stretch brings it back to 30
        // pixels.
        canvas.scale(AndroidGame.scale, AndroidGame.scale, x, y);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }
}
