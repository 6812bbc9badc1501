/*
 * Callback contract that receives a result object together with a string id.
 */
package j2w.team.modules.http;

public interface J2WResponseInterceptor {

    public void httpInterceptorResults(String id, Object jsonResult);

}
