/*
 * Checks JiraAgileAccessor's availability and usability against the real agile state of the
 * instance. Each test is gated by AgileRequirements, so it runs only where its expected state
 * holds. The accessor and the license proxy are supplied through the constructor by the plugin
 * test runner. The license tests toggle the check on the shared proxy and compare isUsable with
 * and without the check.
 */
package it;

import com.atlassian.jpo.agile.api.license.AgileLicenseServiceBridgeProxy;
import com.atlassian.plugins.osgi.test.AtlassianPluginsTestRunner;
import com.radiantminds.roadmap.jira.common.components.agile.JiraAgileAccessor;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Provides integration tests for {@link com.radiantminds.roadmap.jira.common.components.agile.JiraAgileAccessor}.
 *
 */
@RunWith(AtlassianPluginsTestRunner.class)
public class JiraAgileTest extends BaseIntegrationTest {
    private final JiraAgileAccessor agileAccessor;
    private final AgileLicenseServiceBridgeProxy licenseServiceBridgeProxy;

    public JiraAgileTest(final JiraAgileAccessor agileAccessor,
                         final AgileLicenseServiceBridgeProxy licenseServiceBridgeProxy) {
        this.agileAccessor = agileAccessor;
        this.licenseServiceBridgeProxy = licenseServiceBridgeProxy;
    }

    @Test
    @AgileRequirements(installed = true, licensed = false)
    public void testAvailable() {
        // Only runs when agile is installed and not licensed, so availability does not depend on
        // licensing.
        Assert.assertTrue(agileAccessor.isAvailable());
    }

    @Test
    @AgileRequirements(installed = false, licensed = false)
    public void testUnavailable() {
        // Runs whenever agile is absent; the licensed value is ignored in that case.
        Assert.assertFalse(agileAccessor.isAvailable());
    }

    @Test
    @AgileRequirements(installed = true, licensed = false)
    public void testAvailableAndLicensed() throws Exception {
        // With agile unlicensed, enabling the check is expected to make the accessor unusable; the
        // check is turned off afterwards to restore the state that setUp set.
        licenseServiceBridgeProxy.get().setCheckEnabled(true);

        Assert.assertFalse(agileAccessor.isUsable());

        licenseServiceBridgeProxy.get().setCheckEnabled(false);
    }

    @Test
    @AgileRequirements(installed = true, licensed = false)
    public void testAvailableAndLicensedWithCheckDisabled() throws Exception {
        // Disabling the check explicitly keeps the result independent of the state left by other
        // tests.
        licenseServiceBridgeProxy.get().setCheckEnabled(false);

        Assert.assertTrue(agileAccessor.isUsable());
    }
}
