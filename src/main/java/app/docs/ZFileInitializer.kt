/*
 * On invoke, passes the scope and an AppListTextBuilder for this fragment to b.p.a.a.Y2.
 */
package app.docs

import com.noah.filemanager.fragment.DocumentFragment

class ZFileInitializer(val fragment: DocumentFragment) : Function1<b.p.a.g.a, Unit> {
    override fun invoke(scope: b.p.a.g.a) {
        b.p.a.a.Y2(scope, AppListTextBuilder(fragment))
    }
}
