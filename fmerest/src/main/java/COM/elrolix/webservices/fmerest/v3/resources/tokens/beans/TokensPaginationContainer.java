package COM.elrolix.webservices.fmerest.v3.resources.tokens.beans;

import COM.elrolix.fmeserver.api.management.security.IFMEUserToken;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Token pagination container.
 */
@Marshal(name = "collection")
public class TokensPaginationContainer extends PaginationContainer<Token>
{
	private TokensPaginationContainer(Collection<Token> tokens, long totalCount, int limit, int offset)
	{
		super(tokens, totalCount, limit, offset);
	}

	public static TokensPaginationContainer generate(List<IFMEUserToken> tokens, long totalCount, int limit, int offset)
	{
		Collection<Token> items = new ArrayList<Token>();
		for (IFMEUserToken token : tokens)
		{
			items.add(Token.create(token));
		}
		return new TokensPaginationContainer(items, totalCount, limit, offset);
	}

	@Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Items in this results page", required = true)
	@Override
	public Collection<Token> getItems()
	{
		return itemObjects();
	}
}
