package app.exam.details

/**
 * A stateless singleton, so one shared instance serves every caller.
 */
object NoOpAdListener : c.e.b.c.a.q_2 {
    // The reward is ignored here.
    override fun a(p1: c.e.b.c.a.g0.a) {
    }
}
