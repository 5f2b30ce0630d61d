/*
 * Builds a web app manifest for a Server App or an app suite as a set of public final fields that
 * are serialized as they are. Both public constructors pull the name, browser title and background
 * color from the object's styling, then delegate to one private constructor that applies fallbacks
 * and builds the URLs. The manifest always holds exactly one icon entry, whose source points at
 * the REST icon endpoint for that name.
 */
package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.fmeserver.api.apps.IFMEImageMetadata;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuite;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;

/**
 * Models Web App Progressive Web App Manifest datastructure.
 */
@Marshal(name = "manifest")
public class Manifest
{
  /**
   * Fixed value shared by every manifest, regardless of the app's styling.
   */
  @ApiModelProperty("Server App display mode.")
  public final String display = "standalone";
  @ApiModelProperty("Server App name.")
  public final String name;
  @ApiModelProperty("Server App short name.")
  public final String short_name;
  @ApiModelProperty("Server App theme color.")
  public final String theme_color;
  @ApiModelProperty("Server App background color.")
  public final String background_color;
  @ApiModelProperty("Server App scope.")
  public final String scope;
  @ApiModelProperty("Server App url.")
  public final String start_url;
  @ApiModelProperty("Server App icons.")
  public final Collection<ManifestIcon> icons = new ArrayList<ManifestIcon>();

  public Manifest(IFMEServerApp app, String context, IFMEImageMetadata iconMetadata)
  {
    this(app.getName(), app.getStyling().getBrowserTitle(), app.getStyling().getBackgroundColor(), context, iconMetadata);
  }

  public Manifest(IFMEServerAppSuite suite, String context, IFMEImageMetadata iconMetadata)
  {
    this(suite.getName(), suite.getStyling().getBrowserTitle(), suite.getStyling().getBackgroundColor(), context, iconMetadata);
  }

  /**
   * Example: for objectName "parcels", an empty title and context "/fmeserver", name and
   * short_name are "parcels" and scope is "/fmeserver/apps/parcels".
   */
  private Manifest(String objectName, String title, String backgroundColor, String context, IFMEImageMetadata iconMetadata)
  {
    // Fall back to the object name when no browser title is set.
    if (StringUtils.isEmpty(title))
    {
      name = objectName;
      short_name = objectName;
    }
    else
    {
      name = title;
      short_name = title;
    }

    // Fall back to a default color when no background color is set.
    if (StringUtils.isEmpty(backgroundColor))
    {
      final String defaultColor = "#474444";
      theme_color = defaultColor;
      background_color = defaultColor;
    }
    else
    {
      theme_color = backgroundColor;
      background_color = backgroundColor;
    }

    // Scope and start URL are identical, both built from the supplied context and the object name.
    scope = context + "/apps/" + objectName;

    start_url = context + "/apps/" + objectName;

    if (iconMetadata != null)
    {
      // Unlike scope, the icon source is an absolute REST path that does not use the context. A
      // 192 by 192 image gives sizes "192x192".
      icons.add(new ManifestIcon("/fmerest/v3/apps/" + objectName + "/icon",
                                 iconMetadata.getWidth() + "x" + iconMetadata.getHeight(),
                                 iconMetadata.getType()));
    }
    else
    {
      // Without metadata, the same icon URL is used, but sizes and type are left null.
      icons.add(new ManifestIcon("/fmerest/v3/apps/" + objectName + "/icon",
          null,
          null));
    }
  }

  /**
   * Models icon structure for Manifest.
   */
  @Marshal(name = "icon")
  static public class ManifestIcon
  {
    @ApiModelProperty("Server App icon source.")
    public final String src;
    @ApiModelProperty("Server App icon sizes.")
    public final String sizes;
    @ApiModelProperty("Server App icon type.")
    public final String type;

    ManifestIcon(String source, String size, String type)
    {
      src = source;
      sizes = size;
      // An empty type string is stored as null, so both "" and null come out the same.
      this.type = StringUtils.isEmpty(type) ? null : type;
    }
  }
}
