package COM.elrolix.webservices.fmerest.v3.library.marshaling;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.web.marshaling.annotation.CharCase;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.CharacterCase;
import COM.elrolix.webservices.fmerest.v3.library.except.RestException;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.except.spi.RestExceptionMapper;

import java.beans.Introspector;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes beans as JSON. A bean's properties are its getters and public fields, except
 * those marked {@link Hide} (or declared by a type marked {@link Hide} and not marked
 * {@link Marshal}); null properties are left out. Maps become objects, collections and
 * arrays become arrays ({@link Wrapped} ones even when absent), enums their names, and
 * other JDK values their text. {@link CharCase} lower-cases a property's name and enum value.
 */
@Provider
@Produces(MediaType.APPLICATION_JSON)
public class JSONMessageBodyWriter implements MessageBodyWriter<Object>
{
	/** A readable property: a getter or a public field. */
	private static class Property
	{
		final String name;
		final AccessibleObject member;
		final boolean lowerCase;
		final boolean wrapped;

		Property(String name, AccessibleObject member, Class<?> type)
		{
			CharCase charCase = annotation(member, type, CharCase.class);
			this.lowerCase = charCase != null && charCase.value() == CharacterCase.LowerCase;
			this.name = lowerCase ? name.toLowerCase(Locale.ROOT) : name;
			this.member = member;
			this.wrapped = annotation(member, type, Wrapped.class) != null;
		}

		Object get(Object bean) throws ReflectiveOperationException
		{
			return member instanceof Method ? ((Method) member).invoke(bean) : ((Field) member).get(bean);
		}
	}

	private static final Map<Class<?>, List<Property>> properties_ = new ConcurrentHashMap<>();

	/** Whether a type is marshaled as JSON, rather than sent as it is. */
	static boolean isMarshaled(Class<?> type)
	{
		for (Class<?> raw : new Class<?>[] { CharSequence.class, byte[].class, InputStream.class, Reader.class, File.class, StreamingOutput.class })
			if (raw.isAssignableFrom(type))
				return false;
		return true;
	}

	@Override
	public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
	{
		return isMarshaled(type);
	}

	@Override
	public long getSize(Object value, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
	{
		return -1;
	}

	@Override
	public void writeTo(Object value, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, Object> headers, OutputStream out) throws IOException
	{
		Object json;
		try
		{
			json = toJSON(value);
		}
		catch (RestException e)
		{
			// a getter failed before anything was written: answer with that error instead
			throw new WebApplicationException(new RestExceptionMapper().toResponse(e));
		}
		out.write(JSONObject.valueToString(json).getBytes(StandardCharsets.UTF_8));
	}

	/** The JSON form of a value: a JSONObject, a JSONArray, a string, number, boolean or JSONObject.NULL. */
	public static Object toJSON(Object value)
	{
		try
		{
			return toJSON(value, false);
		}
		catch (InvocationTargetException e)
		{
			throw unchecked(e);
		}
		catch (ReflectiveOperationException e)
		{
			throw new WebApplicationException(e);
		}
	}

	/** What a bean's method (getter, setter, entity factory) threw, to rethrow: a core failure answers by its type. */
	static RuntimeException unchecked(InvocationTargetException e)
	{
		if (e.getCause() instanceof FMEServerException)
			return new RuntimeFMEServerException((FMEServerException) e.getCause());
		if (e.getCause() instanceof RuntimeException)
			return (RuntimeException) e.getCause();
		return new WebApplicationException(e.getCause());
	}

	private static Object toJSON(Object value, boolean lowerCase) throws ReflectiveOperationException
	{
		if (value == null)
			return JSONObject.NULL;
		if (value instanceof JSONObject || value instanceof JSONArray || value instanceof String || value instanceof Number || value instanceof Boolean)
			return value;
		if (value instanceof Enum)
		{
			String name = ((Enum<?>) value).name();
			return lowerCase ? name.toLowerCase(Locale.ROOT) : name;
		}
		if (value instanceof Map)
		{
			JSONObject json = new JSONObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
				json.put(String.valueOf(entry.getKey()), toJSON(entry.getValue(), false));
			return json;
		}
		if (value instanceof Iterable || value.getClass().isArray())
		{
			JSONArray json = new JSONArray();
			if (value instanceof Iterable)
				for (Object item : (Iterable<?>) value)
					json.put(toJSON(item, lowerCase));
			else
				for (int i = 0; i < Array.getLength(value); i++)
					json.put(toJSON(Array.get(value, i), lowerCase));
			return json;
		}
		if (value.getClass().getName().startsWith("java."))
			return value.toString();

		JSONObject json = new JSONObject();
		for (Property property : properties_.computeIfAbsent(value.getClass(), JSONMessageBodyWriter::discover))
		{
			Object item = property.get(value);
			if (item == null && property.wrapped)
				item = Collections.emptyList();
			if (item != null)
				json.put(property.name, toJSON(item, property.lowerCase));
		}
		return json;
	}

	private static List<Property> discover(Class<?> type)
	{
		Map<String, Property> found = new LinkedHashMap<>();
		for (Method method : type.getMethods())
		{
			String name = getterName(method);
			if (name != null && !hidden(method, method.getDeclaringClass(), type) && method.trySetAccessible())
				found.putIfAbsent(name, new Property(name, method, type));
		}
		for (Field field : type.getFields())
			if (!Modifier.isStatic(field.getModifiers()) && !hidden(field, field.getDeclaringClass(), type) && field.trySetAccessible())
				found.putIfAbsent(field.getName(), new Property(field.getName(), field, type));
		return new ArrayList<>(found.values());
	}

	private static String getterName(Method method)
	{
		String name = method.getName();
		if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0 || method.isBridge() || method.getDeclaringClass() == Object.class)
			return null;
		if (name.length() > 3 && name.startsWith("get") && method.getReturnType() != void.class)
			return Introspector.decapitalize(name.substring(3));
		if (name.length() > 2 && name.startsWith("is") && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class))
			return Introspector.decapitalize(name.substring(2));
		return null;
	}

	private static boolean hidden(AnnotatedElement property, Class<?> declarer, Class<?> type)
	{
		return annotation(property, type, Hide.class) != null
				|| (declarer.isAnnotationPresent(Hide.class) && annotation(property, type, Marshal.class) == null);
	}

	/** An annotation of a field, or of a method or any method it overrides. */
	private static <A extends Annotation> A annotation(AnnotatedElement property, Class<?> type, Class<A> annotationType)
	{
		A annotation = property.getAnnotation(annotationType);
		if (annotation != null || !(property instanceof Method) || type == null)
			return annotation;
		Method method = (Method) property;
		List<Class<?>> supertypes = new ArrayList<>();
		if (type.getSuperclass() != null)
			supertypes.add(type.getSuperclass());
		Collections.addAll(supertypes, type.getInterfaces());
		for (Class<?> supertype : supertypes)
		{
			try
			{
				annotation = annotation(supertype.getDeclaredMethod(method.getName()), supertype, annotationType);
			}
			catch (NoSuchMethodException e)
			{
				annotation = annotation(method, supertype, annotationType);
			}
			if (annotation != null)
				return annotation;
		}
		return null;
	}
}
