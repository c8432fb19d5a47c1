/*
 * Passes a fixed web address to AppUtil.openUrl on each mouse click on the component it listens
 * to.
 */
package velrelin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WebsiteLinkListener extends MouseAdapter
{
	@SuppressWarnings("unused")
	private AboutPanel	owner;

	WebsiteLinkListener(AboutPanel owner)
	{
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent evt)
	{
		AppUtil.openUrl("http://www.product-site.example");
	}
}
