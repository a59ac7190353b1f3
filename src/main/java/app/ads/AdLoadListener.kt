package app.ads

class AdLoadListener : c.e.b.c.a.c_2() {

    override fun c(adError: c.e.b.c.a.m_2) {
    }

    override fun f() {
    }
}
