package COM.elrolix.webservices.fmerest.v3.library.marshaling;

import COM.elrolix.webservices.fmerest.v3.library.except.IllegalParameterException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;

import com.sun.jersey.api.core.ResourceContext;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.Provider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads JSON request entities into beans: each member of an object goes to the bean's setter
 * or public field of that name (in any case); members the bean lacks are ignored. A bean is
 * created by the resource's {@link IEntityFactory} where it supports the type, else by its
 * no-argument constructor. A body that is not JSON answers 400, a value of the wrong kind 422.
 */
@Provider
@Consumes(MediaType.APPLICATION_JSON)
public class JSONMessageBodyReader implements MessageBodyReader<Object>
{
	private static final Map<Class<?>, Map<String, Object>> setters_ = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Optional<Class<?>>> factories_ = new ConcurrentHashMap<>();

	@Context private UriInfo uriInfo_;
	@Context private ResourceContext context_;

	@Override
	public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
	{
		return JSONMessageBodyWriter.isMarshaled(type);
	}

	@Override
	public Object readFrom(Class<Object> type, Type genericType, Annotation[] annotations, MediaType mediaType,
			MultivaluedMap<String, String> headers, InputStream in)
	{
		Object raw;
		try
		{
			raw = new JSONTokener(new InputStreamReader(in, StandardCharsets.UTF_8)).nextValue();
		}
		catch (JSONException e)
		{
			throw new WebApplicationException(Response.status(Response.Status.BAD_REQUEST)
					.entity(new BaseResponseNode(e.getMessage())).type(MediaType.APPLICATION_JSON_TYPE).build());
		}
		return fromJSON(raw, genericType, "body", factory());
	}

	/** The entity factory of the matched resource, if it has one. */
	private IEntityFactory factory()
	{
		List<Object> resources = uriInfo_.getMatchedResources();
		if (resources.isEmpty())
			return null;
		return factories_.computeIfAbsent(resources.get(0).getClass(), JSONMessageBodyReader::findFactory)
				.map(factory -> (IEntityFactory) context_.getResource(factory)).orElse(null);
	}

	private static Optional<Class<?>> findFactory(Class<?> resource)
	{
		try
		{
			Class<?> factory = Class.forName(resource.getPackage().getName() + ".EntityFactory", false, resource.getClassLoader());
			return IEntityFactory.class.isAssignableFrom(factory) ? Optional.of(factory) : Optional.empty();
		}
		catch (ClassNotFoundException e)
		{
			return Optional.empty();
		}
	}

	private static Object fromJSON(Object raw, Type type, String name, IEntityFactory factory)
	{
		Class<?> cls = rawClass(type);
		if (raw == JSONObject.NULL)
			return null;
		if (cls.isInstance(raw) && (cls == Object.class || cls == JSONObject.class || cls == JSONArray.class || cls == String.class || cls == Boolean.class))
			return raw;
		try
		{
			if (cls == String.class && !(raw instanceof JSONObject || raw instanceof JSONArray))
				return raw.toString();
			if (cls == boolean.class || cls == Boolean.class)
				return raw instanceof Boolean ? raw : parseBoolean(raw.toString());
			if (cls.isPrimitive() || Number.class.isAssignableFrom(cls))
				return number(cls, raw instanceof Number ? raw.toString() : (String) raw);
			if (cls.isEnum())
				return constant(cls, (String) raw);
			if (Collection.class.isAssignableFrom(cls))
				return collection(cls, type, (JSONArray) raw, name, factory);
			if (Map.class.isAssignableFrom(cls))
			{
				Map<String, Object> map = new LinkedHashMap<>();
				for (String key : ((JSONObject) raw).keySet())
					map.put(key, fromJSON(((JSONObject) raw).get(key), typeArgument(type, 1), key, factory));
				return map;
			}
			return bean(cls, (JSONObject) raw, factory);
		}
		catch (ClassCastException | IllegalArgumentException e)
		{
			throw new IllegalParameterException(MessageFormat.format("The value of \"{0}\" is not valid", name), name, raw.toString());
		}
	}

	private static Object parseBoolean(String text)
	{
		if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false"))
			throw new IllegalArgumentException(text);
		return Boolean.valueOf(text);
	}

	private static Object number(Class<?> cls, String text)
	{
		if (cls == int.class || cls == Integer.class)
			return Integer.valueOf(text);
		if (cls == long.class || cls == Long.class)
			return Long.valueOf(text);
		if (cls == short.class || cls == Short.class)
			return Short.valueOf(text);
		if (cls == byte.class || cls == Byte.class)
			return Byte.valueOf(text);
		if (cls == float.class || cls == Float.class)
			return Float.valueOf(text);
		if (cls == BigDecimal.class)
			return new BigDecimal(text);
		if (cls == BigInteger.class)
			return new BigInteger(text);
		return Double.valueOf(text);
	}

	private static Object constant(Class<?> cls, String text)
	{
		for (Object constant : cls.getEnumConstants())
			if (((Enum<?>) constant).name().equalsIgnoreCase(text))
				return constant;
		throw new IllegalArgumentException(text);
	}

	@SuppressWarnings("unchecked")
	private static Collection<Object> collection(Class<?> cls, Type type, JSONArray raw, String name, IEntityFactory factory)
	{
		Collection<Object> items;
		if (!cls.isInterface() && !Modifier.isAbstract(cls.getModifiers()))
			items = (Collection<Object>) instantiate(cls);
		else
			items = Set.class.isAssignableFrom(cls) ? new LinkedHashSet<>() : new ArrayList<>();
		for (Object item : raw)
			items.add(fromJSON(item, typeArgument(type, 0), name, factory));
		return items;
	}

	private static Object bean(Class<?> cls, JSONObject raw, IEntityFactory factory)
	{
		Object bean;
		try
		{
			bean = factory != null && factory.isSupported(cls) ? factory.create(cls, raw) : instantiate(cls);
		}
		catch (InvocationTargetException e)
		{
			throw JSONMessageBodyWriter.unchecked(e);
		}
		for (String key : raw.keySet())
		{
			Object setter = setters_.computeIfAbsent(bean.getClass(), JSONMessageBodyReader::discover).get(key.toLowerCase(Locale.ROOT));
			if (setter == null)
				continue;
			Type type = setter instanceof Method ? ((Method) setter).getGenericParameterTypes()[0] : ((Field) setter).getGenericType();
			Object value = fromJSON(raw.get(key), type, key, factory);
			if (value == null && rawClass(type).isPrimitive())
				continue;
			try
			{
				if (setter instanceof Method)
					((Method) setter).invoke(bean, value);
				else
					((Field) setter).set(bean, value);
			}
			catch (InvocationTargetException e)
			{
				throw JSONMessageBodyWriter.unchecked(e);
			}
			catch (IllegalAccessException e)
			{
				throw new WebApplicationException(e);
			}
		}
		return bean;
	}

	private static Object instantiate(Class<?> cls)
	{
		try
		{
			Constructor<?> constructor = cls.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(cls.getName(), e);
		}
	}

	/** The setters and public fields of a bean, by lower-case property name. */
	private static Map<String, Object> discover(Class<?> type)
	{
		Map<String, Object> found = new HashMap<>();
		for (Method method : type.getMethods())
		{
			String name = method.getName();
			if (name.length() > 3 && name.startsWith("set") && method.getParameterCount() == 1
					&& !Modifier.isStatic(method.getModifiers()) && !method.isBridge() && method.trySetAccessible())
				found.putIfAbsent(name.substring(3).toLowerCase(Locale.ROOT), method);
		}
		for (Field field : type.getFields())
			if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0 && field.trySetAccessible())
				found.putIfAbsent(field.getName().toLowerCase(Locale.ROOT), field);
		return found;
	}

	private static Class<?> rawClass(Type type)
	{
		if (type instanceof ParameterizedType)
			return rawClass(((ParameterizedType) type).getRawType());
		return type instanceof Class ? (Class<?>) type : Object.class;
	}

	private static Type typeArgument(Type type, int index)
	{
		if (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments().length > index)
			return ((ParameterizedType) type).getActualTypeArguments()[index];
		return Object.class;
	}
}
