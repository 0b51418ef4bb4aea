/*
 * Declares Realm getter and setter pairs for an attribute model whose fields are all plain
 * strings, with no links to other objects.
 */
package io.realm;

public interface ru_velvobex_logic_network_model_recipes_common_AttributeRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$href();
    public void realmSet$href(String value);
    public String realmGet$clazz();
    public void realmSet$clazz(String value);
    public String realmGet$style();
    public void realmSet$style(String value);
}
