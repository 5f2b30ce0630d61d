package COM.elrolix.fmeserver.api.apps;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Iterator;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * The size and MIME type of an image.
 */
public class FMEImageMetadata implements IFMEImageMetadata {
    private final String type_;
    private final int width_;
    private final int height_;

    private FMEImageMetadata(String type, int width, int height) {
        type_ = type;
        width_ = width;
        height_ = height;
    }

    /**
     * Reads the image format and the size of the first image in the stream.
     *
     * @throws IllegalArgumentException if the stream holds no image format Java can read
     */
    public static IFMEImageMetadata createFromInputStream(InputStream in) {
        try (ImageInputStream image = ImageIO.createImageInputStream(in)) {
            Iterator<ImageReader> readers = image == null ? null : ImageIO.getImageReaders(image);
            if (readers == null || !readers.hasNext()) {
                throw new IllegalArgumentException("Not a readable image");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(image);
                return new FMEImageMetadata(reader.getOriginatingProvider().getMIMETypes()[0], reader.getWidth(0), reader.getHeight(0));
            } finally {
                reader.dispose();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String getType() {
        return type_;
    }

    @Override
    public int getWidth() {
        return width_;
    }

    @Override
    public int getHeight() {
        return height_;
    }
}
