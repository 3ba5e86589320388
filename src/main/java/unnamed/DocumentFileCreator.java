/*
 * Turns a picked image or PDF into a file in the app's private "MyuploadFile" directory, with the
 * kind of output chosen by a flag: an A4 PDF page, a 213x213 JPEG photo, a grayscale JPEG
 * signature, or a moved PDF. createDocumentFile checks the flag and, for the image cases, calls
 * loadScaledBitmap. That method shrinks large files toward 595x842 points, subsamples them through
 * BitmapSampler, redraws them to the target size and rotates them to match EXIF. scaleBitmap or
 * toGrayscale then reshapes the result before it is compressed as JPEG at quality 70. Exceptions
 * are printed, and in that case an empty path is returned.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Build;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DocumentFileCreator {

    public Context context;

    /**
     * Built from the same context; it supplies the inSampleSize used by the second decode in
     * loadScaledBitmap.
     */
    public BitmapSampler bitmapSampler;

    public DocumentFileCreator(Context context){
        this.context = context;
        bitmapSampler = new BitmapSampler(context);
    }

    /**
     * Stretches the source to exactly newWidth x newHeight without keeping its aspect ratio, by
     * drawing through a scale matrix pivoted at the top-left; for example, 1190x1624 to 595x812
     * scales by 0.5 on both axes. The source bitmap is not changed.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {

        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        //get the x,y ratio of the Bitmap
        float scaleX = newWidth / (float) bitmapToScale.getWidth();
        float scaleY = newHeight / (float) bitmapToScale.getHeight();
        //get the pivotX and pivotY of the Bitmap
        float pivotX = 0;
        float pivotY = 0;

        //construct the Matrix using scale
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG turns on bilinear filtering, so the scaled pixels are smoothed rather
        // than sampled at their nearest neighbours.
        int flag = Paint.FILTER_BITMAP_FLAG;
        canvas.drawBitmap(bitmapToScale, 0, 0, new Paint(flag));

        return scaledBitmap;

    }

    public Bitmap loadScaledBitmap(String path, String flag){

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options; with inJustDecodeBounds set,
        // decodeFile returns null and allocates no pixels.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        File originalFile = new File(path);
        System.out.println("Docs size in KB is util compress :"+originalFile.length()/1024);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float actualRatio = ((float)actualWidth/(float)actualHeight);

        // Files at or below the limit keep their full pixel size. The limit is 30 KB for "photo",
        // 60 KB for "sign", and 300 KB for anything else, including "pdf" from createDocumentFile.
        int sizeLimit = 0;

        if("photo".equals(flag)){
            sizeLimit = 30;
        }else if("sign".equals(flag)){
            sizeLimit = 60;
        }else{
            sizeLimit = 300;
        }

        System.out.println("actualHeight before = "+actualHeight);
        System.out.println("actualWidth before = "+actualWidth);

        if((originalFile.length()/1024) > sizeLimit ){
            // 595/842 is the A4 aspect ratio in points, about 0.707. A narrower image is fitted to
            // a height of 842, so 1000x2000 becomes 421x842.
            if (actualRatio < ((float)595 / (float)842))
            {
                actualWidth = (int) ((float)842 / (float)actualHeight * (float)actualWidth);
                actualHeight = (int)842;
                System.out.println("first");

            }
            else if (actualRatio > ((float)595 / (float)842))
            {
                actualHeight = (int) ((float)595 / (float)actualWidth * (float)actualHeight);
                actualWidth = (int)595;
                System.out.println("second");

            }
            else
            {
                actualHeight = (int)842;
                actualWidth = (int)595;
                System.out.println("third");

            }
        }

        System.out.println("actualHeight = "+actualHeight);
        System.out.println("actualWidth = "+actualWidth);



        // The sample size is taken from the original bounds still held in options and from the
        // target size worked out above.
        options.inSampleSize = bitmapSampler.calculateInSampleSize(options, actualWidth, actualHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        //this options allow android to claim the bitmap memory if it runs low on memory
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        try {
             // This second pass decodes the pixels; if it runs out of memory, the error is printed
             // and bitmap is still null from the bounds pass.
             bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }

        Bitmap scaledBitmap = null;

        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);

        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }


        // After a real decode, outWidth and outHeight hold the size of the sampled bitmap, so
        // these ratios stretch it onto the target; a sampled 1000x1000 image going to 595x595
        // gives 0.595.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // Drawing the bitmap with its centre on the target's centre, and scaling about that same
        // centre, makes it fill the target from edge to edge.
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));


        try {

            ExifInterface exif = new ExifInterface(path);

            // Under the EXIF standard, orientations 6, 3 and 8 need a clockwise turn of 90, 180
            // and 270 degrees to display upright. Any other value, including a missing tag read as
            // 0, leaves the matrix as identity.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix m = new Matrix();
            if (orientation == 6) {
                m.postRotate(90);
            }
            else if (orientation == 3) {
                m.postRotate(180);
            }
            else if (orientation == 8) {
                m.postRotate(270);
            }
            // Makes a rotated copy with filtering; a 90 or 270 degree turn swaps the width and
            // height.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    m, true);
        }catch(IOException e){

            e.printStackTrace();
        }
        return scaledBitmap;
    }

    /**
     * Setting saturation to zero maps each pixel to grey. The bitmap is copied into a mutable
     * ARGB_8888 bitmap, and that copy is drawn onto itself through the filter, so the input is not
     * changed.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

        Bitmap bmpGrayscale = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(f);
        Canvas c = new Canvas(bmpGrayscale);
        c.drawBitmap(bmpGrayscale, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Reads the whole file into memory in 1 KB chunks. A missing or unreadable file is printed and
     * gives an empty or partial array instead of an exception.
     */
    public byte[] readFileBytes(String filename) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = null;
        try {
            byte[] buffer = new byte[1024];
            int len;
            is = new FileInputStream(filename);
            baos = new ByteArrayOutputStream();
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();

        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return baos.toByteArray();
    }

    /**
     * Returns the new file's path, or an empty string if the flag matches no case or any Exception
     * is thrown. A file already there with the same title is overwritten.
     */
    public String createDocumentFile(String flag, String title, String path) {
        String localPath = "";
        try {

            // getDir creates this private directory if it does not exist yet.
            File directory = new ContextWrapper(context.getApplicationContext()).getDir("MyuploadFile", Context.MODE_PRIVATE);
            System.out.println("directory:"+directory.toString()+title);


            if ("image".equals(flag)) {

                File createFile = new File(directory, title +".pdf");
                System.out.println("path" + createFile.toString());

                Document document = new Document(PageSize.A4);
                FileOutputStream pdfOutStream = new FileOutputStream(createFile);
                try {
                PdfWriter.getInstance(document, pdfOutStream);
                document.open();

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                System.out.println("path:" + path);

                Bitmap src = loadScaledBitmap(path, "pdf");
                Bitmap bitmap = src;

                // Images at least 1.36 times as tall as they are wide are stretched to 595x812
                // (about 1.365); 595x842 qualifies, because 595*1.36 is 809.2, while 595x800 does
                // not.
                if (bitmap.getHeight() >= (bitmap.getWidth() * 1.36)) {
                    bitmap = scaleBitmap(bitmap, 595, 812);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                }

                Image procImg = Image.getInstance(byteArrayOutputStream.toByteArray());
                // scalePercent takes a percentage, so the ratio of the usable width (page width
                // minus both margins) to the image width is multiplied by 100, making the image
                // span the text area.
                procImg.scalePercent(((document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - 0) / procImg.getWidth()) * 100);
                document.newPage();
                document.add(procImg);
                // Closing here completes the PDF. The finally block closes the document again only
                // if it is still open, so a failure part-way still closes it, and the stream is
                // closed last even if that close throws.
                document.close();
                } finally {
                    try {
                        if (document.isOpen()) {
                            document.close();
                        }
                    } finally {
                        pdfOutStream.close();
                    }
                }
                localPath = createFile.toString();
            } else if ("photo".equals(flag)) {
                Bitmap photoBMap = loadScaledBitmap(path,"photo");
                // The photo is stretched to a fixed 213x213 square whatever its aspect ratio.
                photoBMap = scaleBitmap(photoBMap, 213, 213);
                // For ARGB_8888 this is 213*213*4 = 181476 bytes of pixel memory, not the size of
                // the file on disk.
                int bytes = getBitmapByteCount(photoBMap);
                System.out.println("size of bitmap"+bytes);

                File photo = new File(directory, title + ".JPEG");
                FileOutputStream fileOutStream = new FileOutputStream(photo);
                photoBMap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutStream);
                fileOutStream.flush();
                fileOutStream.close();
                localPath = photo.toString();

                File originalFile = new File(localPath);
                System.out.println("photo size in KB is util :"+originalFile.length()/1024);
                System.out.println("photo path" + localPath);
            } else if ("sign".equals(flag)) {
                Bitmap sigBMap = loadScaledBitmap(path,"sign");
                sigBMap = toGrayscale(sigBMap);

                // This uses the same ".JPEG" name pattern as the photo case, so a photo and a
                // signature with the same title overwrite each other.
                File sig = new File(directory, title + ".JPEG");
                FileOutputStream fileOutStream = new FileOutputStream(sig);
                sigBMap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutStream);
                fileOutStream.flush();
                fileOutStream.close();
                localPath = sig.toString();
                System.out.println("sig path" + localPath);
            }else if ("pdf".equals(flag)) {
                File pdfFile = new File(directory, title + ".pdf");
                File tmpPDFFile = new File(path);
                // renameTo returns false when a move is not possible, for example across mount
                // points; the contents are then copied and the source deleted, and the result of
                // the delete is ignored.
                if (!tmpPDFFile.renameTo(pdfFile)) {
                    copyFile(tmpPDFFile, pdfFile);
                    tmpPDFFile.delete();
                }
                localPath = pdfFile.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return localPath;
    }

    /**
     * Copies in 1 KB chunks; the nested finally blocks close the output and then the input even
     * when a read or write throws.
     */
    private static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * getByteCount needs API level 12 (HONEYCOMB_MR1), and the annotation marks this method as
     * targeting that level.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public int getBitmapByteCount(Bitmap bitmap){
        return bitmap.getByteCount();
    }

}
