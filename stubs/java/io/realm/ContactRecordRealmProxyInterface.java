// Stand-in for Realm Java (io.realm, 2.x-4.x API), which cannot run on the JVM/Robolectric:
// it needs native .so files built for Android and the Gradle bytecode transformer. See Realm.java.
// The generated ContactRecordRealmProxyInterface (realmGet$/realmSet$ accessors of the fields).
package io.realm;

public interface ContactRecordRealmProxyInterface {
    long realmGet$updatedMs();     void realmSet$updatedMs(long updatedMs);

    String realmGet$district();    void realmSet$district(String district);

    String realmGet$title();       void realmSet$title(String title);

    String realmGet$name();        void realmSet$name(String name);

    String realmGet$address();     void realmSet$address(String address);

    String realmGet$state();       void realmSet$state(String state);

    String realmGet$zipCode();     void realmSet$zipCode(String zipCode);

    String realmGet$mobile();      void realmSet$mobile(String mobile);

    String realmGet$landline();    void realmSet$landline(String landline);

    String realmGet$city();        void realmSet$city(String city);

    String realmGet$pincode();     void realmSet$pincode(String pincode);

    String realmGet$phone();       void realmSet$phone(String phone);

    String realmGet$country();     void realmSet$country(String country);

    String realmGet$street();      void realmSet$street(String street);

    String realmGet$fax();         void realmSet$fax(String fax);

    String realmGet$website();     void realmSet$website(String website);

    String realmGet$email();       void realmSet$email(String email);
}
