package backend;

/** Backend stand-in: the endpoints of jobs that Me covers (see its register). */
class Me {

    static void register(BackendServer s) {
    }
}
