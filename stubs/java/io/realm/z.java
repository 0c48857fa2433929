// Stand-in for Realm Java (io.realm, 2.x-4.x API), which cannot run on the JVM/Robolectric:
// it needs native .so files built for Android and the Gradle bytecode transformer. See Realm.java.
// Obfuscated name of the generated ContactRecordRealmProxyInterface (getter/setter per field).
package io.realm;

public interface z {
    long j0();             void u0(long updatedMs);

    String F0();           void v0(String district);

    String w0();           void I0(String title);

    String P();            void s(String name);

    String z0();           void t(String address);

    String i();            void f(String state);

    String g();            void d(String zipCode);

    String Y();            void W(String mobile);

    String I();            void E0(String landline);

    String m0();           void c0(String city);

    String B();            void R(String pincode);

    String H();            void N(String phone);

    String L();            void O(String country);

    String a();            void h(String street);

    String j();            void e(String fax);

    String r0();           void y(String website);

    String l0();           void E(String email);
}
