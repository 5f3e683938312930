package backend;

/** Backend stand-in: the endpoints of jobs that Team covers (see its register). */
class Team {

    static void register(BackendServer s) {
    }
}
