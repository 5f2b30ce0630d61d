package COM.elrolix.utility.ds;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A read-only view of a source collection: the source elements that meet the criteria, each in the form a
 * subclass gives it. By default every element is kept as it is.
 *
 * @param <T> the type of the view's elements
 * @param <S> the type of the source's elements
 */
public class FilteredCollection<T, S> extends AbstractCollection<T> {
    private final Collection<? extends S> source_;

    public FilteredCollection(Collection<? extends S> source) {
        source_ = source;
    }

    /** The view's element for a source element. */
    @SuppressWarnings("unchecked")
    protected T form(S object) {
        return (T) object;
    }

    /** Whether the source element belongs in the view. */
    protected boolean meetsCriteria(S object) {
        return true;
    }

    @Override
    public Iterator<T> iterator() {
        Iterator<? extends S> source = source_.iterator();
        return new Iterator<T>() {
            private S next_;
            private boolean ready_;

            @Override
            public boolean hasNext() {
                while (!ready_ && source.hasNext()) {
                    S candidate = source.next();
                    if (meetsCriteria(candidate)) {
                        next_ = candidate;
                        ready_ = true;
                    }
                }
                return ready_;
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready_ = false;
                return form(next_);
            }
        };
    }

    @Override
    public int size() {
        int size = 0;
        for (S object : source_) {
            if (meetsCriteria(object)) {
                size++;
            }
        }
        return size;
    }
}
