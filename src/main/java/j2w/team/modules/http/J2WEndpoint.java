/*
 * Supplies the base address for a service interface, given its simple name.
 */
package j2w.team.modules.http;

/**
 * Description: 接口主域名,按接口类名(SimpleName)给出<br/>
 */
public abstract class J2WEndpoint {

    public abstract String url(String className);
}
