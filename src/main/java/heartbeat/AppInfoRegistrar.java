/*
 * Factory that answers a container request with an AppInfo, pairing a fixed appId with a value
 * that the provider computes from the container's Context.
 */
package heartbeat;

import android.content.Context;

import component.ComponentContainer;
import component.ComponentFactory;

public final class AppInfoRegistrar implements ComponentFactory
{
    public final String appId;
    public final InfoProvider provider;
    
    @Override
    public final Object create(final ComponentContainer container) {
            final String value = this.provider.provide(container.get(Context.class));
            return new AppInfo(this.appId, value);
    }
    
    public AppInfoRegistrar(final String appId, final InfoProvider provider) {
        this.appId = appId;
        this.provider = provider;
    }
}
